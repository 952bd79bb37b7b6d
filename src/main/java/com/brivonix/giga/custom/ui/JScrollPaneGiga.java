/*
 * Scroll pane that applies the shared decoration, can paint a background image under its contents
 * and re-dispatches mouse wheel events to its parent. Constructors that receive a view store it in
 * comp before initCustomUI runs, so checkTable can recognise a JTable. For a table it then sets
 * the table background image, an upper-right corner panel and a fixed-height column header
 * viewport. The two constructors without policy arguments switch the vertical scroll bar to always
 * shown after initCustomUI. paint draws the image first and then lets Swing paint the pane over
 * it.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

public class JScrollPaneGiga extends JScrollPane {
	private static final long serialVersionUID = -8825686222497613988L;
	
	/**
	 * Set only by the constructors that take a view; otherwise it stays null and the table setup
	 * is skipped.
	 */
	private Component comp;
	private ImageIcon backgroundImage;
	/**
	 * backgroudX and backgroudY are the image origin; heightOffset is subtracted from the pane
	 * width, not its height, when the image is drawn.
	 */
	private int backgroudX = 1;
	private int backgroudY = 1;
	private int heightOffset = 0;
	
	public JScrollPaneGiga() {
		super();
		initCustomUI();
		this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
	}
	
	public JScrollPaneGiga(Component component) {
		super(component);
		this.comp = component;
		initCustomUI();
		this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
	}
	

	public JScrollPaneGiga(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		this.comp = view;
		initCustomUI();
	}

	public JScrollPaneGiga(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		initCustomUI();
	}
		
	private void initCustomUI() {
		GigaDecoratorUI.decorateScrollPane(this);
		
		// Check if the view is a table.
		checkTable();

		/*
		 * Forward mouse wheel events to the parent container.
		 */
		this.addMouseWheelListener(new MouseWheelListener(){
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Needs a parent at the moment a wheel event arrives, because getParent() is used
				// without a null check.
				getParent().dispatchEvent(e);
			}
		});
	}	
	
	private void checkTable() {
		if (this.comp instanceof JTable) {
			this.backgroundImage = GigaContantsUI.BACKGROUND_TABLE;
			setCorner(JScrollPaneGiga.UPPER_RIGHT_CORNER, new JPanelCornerGiga());
			
			setHeaderHeight(GigaContantsUI.HEADER_HEIGHT);
		}
	}

	/**
	 * @return the backgroundImage
	 */
	public ImageIcon getBackgroundImage() {
		return backgroundImage;
	}

	/**
	 * @param backgroundTable the backgroundImage to set
	 */
	public void setBackgroundImage(ImageIcon backgroundTable) {
		this.backgroundImage = backgroundTable;
	}
	
	/**
	 * @param backgroundTable the backgroundImage to set
	 */
	public void setBackgroundImage(ImageIcon backgroundTable, int x, int y, int heightOff) {
		// Sets the position and width reduction together with the image; the one-argument overload
		// keeps the previous values, which start at 1, 1 and 0.
		this.backgroudX = x;
		this.backgroudY = y;
		this.heightOffset = heightOff;
		this.backgroundImage = backgroundTable;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JScrollPane#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		if (backgroundImage != null) {
			Graphics2D g2d = (Graphics2D) g.create();
			// The width is the pane width minus heightOffset and the height is the image's own
			// height; for example, a 400-pixel-wide pane with heightOffset 20 gets a
			// 380-pixel-wide strip starting at (backgroudX, backgroudY).
			g2d.drawImage(backgroundImage.getImage(), backgroudX, backgroudY, 
					this.getWidth() - heightOffset, backgroundImage.getImage().getHeight(null), this);
			g2d.dispose();
		}
		
		// Runs after the image is drawn, so the viewport and scroll bars appear on top of it.
		super.paint(g);
	}

	private void setHeaderHeight(final int headerHeight) {

        // Only the height is forced; the width still comes from the header view.
        // JScrollPane.setColumnHeaderView reuses an existing column header viewport, so the table
        // header placed later ends up inside this one.
        final JViewport jv = new JViewport() {
			private static final long serialVersionUID = -5230371765086748878L;

			@Override
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                d.height = headerHeight;
                return d;
            }
        };
        setColumnHeader(jv);
    }	
}
