/*
 * A button that is its own Transferable and its own drag source listener. The constructor installs
 * a TransferHandler whose exported data is a new button with the same text, and registers a copy
 * drag gesture recognizer on itself. When a gesture is recognized, a drag starts with the default
 * move cursor and a new button labelled "Text" as the payload. Whatever flavor is requested, the
 * payload hands back the button object itself.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JButtonGiga;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * DragButtonGiga Class
 */

public class DragButtonGiga extends JButtonGiga implements Transferable, DragSourceListener,
        DragGestureListener {
	private static final long serialVersionUID = 2287901688841343963L;

	private DragSource source;

    /**
     * Field initializers run before the constructor body, so t is already set when
     * setTransferHandler(t) is called.
     */
    private TransferHandler t = new TransferHandler() {
    	@Override
    	public Transferable createTransferable(JComponent c) {
    		return new DragButtonGiga(getText());
    	};
    };

    public DragButtonGiga() {
    	this("");
    }

    public DragButtonGiga(String message) {
        super(message);
        setTransferHandler(t);
        source = new DragSource();
        source.createDefaultDragGestureRecognizer(this,
                DnDConstants.ACTION_COPY, this);
    }

    @Override
   public void dragGestureRecognized(DragGestureEvent dge) {
        source.startDrag(dge, DragSource.DefaultMoveDrop,
                new DragButtonGiga("Text"), this);
    }
    
    @Override
   public void dragDropEnd(DragSourceDropEvent dsde) {
        repaint();
    }

    @Override
   public void dragEnter(DragSourceDragEvent dsde) {
    }
    
    @Override
   public void dragExit(DragSourceEvent dse) {
        source.createDefaultDragGestureRecognizer(new DragButtonGiga(
                "HAHA"), DnDConstants.ACTION_COPY_OR_MOVE, this);
    }
    
    @Override
   public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
   public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    @Override
   public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException {
        return this;
    }

    @Override
   public DataFlavor[] getTransferDataFlavors() {
        // A DataFlavor built from a class uses the Java serialized-object MIME type, with
        // DragButtonGiga as the representation class and "JButton" as the display name.
        return new DataFlavor[] { new DataFlavor(DragButtonGiga.class,
                "JButton") };
    }

    @Override
   public boolean isDataFlavorSupported(DataFlavor flavor) {
        // Every flavor is accepted, and getTransferData returns this button without checking the
        // flavor.
        return true;
    }
}
