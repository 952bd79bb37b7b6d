package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.util.ParserUtil;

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
public  abstract class AbstractPhotoCellRender extends JLabel implements ListCellRenderer {
    
    /**
     * 
     */
    private static final long serialVersionUID = 1739988023476986665L;
    
    /**
     * Every photo is scaled to 133 by 152 pixels, whatever its own size or aspect ratio.
     */
    private static int WIDTH = 133;
    private static int HEIGHT = 152;
    
    /**
     * Devuelve la informacion de la imagne como un array de bytes.
     * @param value imagen
     * @return informacion de la imagen.
     */
    public abstract byte[] getByte(Object value);
    
    
    /*
     * (non-Javadoc)
     * 
     * @see 
     * javax.swing.ListCellRenderer
     * #getListCellRendererComponent(javax.swing.JList, 
     * java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, 
            int index, boolean isSelected, boolean hasFocus) {
        // For a null value the label is returned unchanged, so it keeps the icon it last had.
        if (value != null) {
            // Subclasses decide which bytes to take from the value.
            Image img = ParserUtil.byteToImage(getByte(value));
            Image newImage = img.getScaledInstance(WIDTH, HEIGHT, Image.SCALE_SMOOTH);
            Icon icon = new ImageIcon( newImage );
            this.setIcon(icon);
            this.setSize(WIDTH, HEIGHT);
        }
        return this;
    }
}
