/*
 * Renders list items that are java.awt.Image values as an icon, smoothly scaled to the cell size
 * given to the constructor, on a single JLabel reused for every item.
 */
package com.brivonix.giga.gui.table.component;

import java.awt.Component;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Render para mostrar Imagenens. 
 */
public class ImagesCellRender extends JLabel implements ListCellRenderer {
    
    /**
     * 
     */
    private static final long serialVersionUID = 3471498776685626370L;
    
    /**
     * Target size in pixels for every scaled icon.
     */
    private int _width = 0;    
    private int _height = 0;

    /**
     * Constructor.
     * @param width => Tamanio de la celda.
     * @param height => Tamanio de la celda.
     */
    public ImagesCellRender(int width, int height) {
        super();
        _width = width;
        _height = height;
    }

    /*
     * (non-Javadoc)
     * 
     * @see 
     * javax.swing.ListCellRenderer
     * #getListCellRendererComponent(javax.swing.JList, java.
     * lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, 
            int index,
            boolean isSelected, boolean cellHasFocus) {
        // A null value leaves the icon of the item drawn before it.
        if (value != null) {
            // Any value that is not an Image fails this cast with a ClassCastException.
            Image image = (Image) value;
            // The image is rescaled on every render to exactly the given size. With 50 by 40, any
            // source becomes 50x40, so its aspect ratio is not kept.
            Image newImage = image.getScaledInstance(_width, _height,
                    Image.SCALE_SMOOTH);
            Icon icon = new ImageIcon(newImage);                
            this.setIcon(icon);
            this.setSize(_width, _height);
        }
        return this;  
    }
}
