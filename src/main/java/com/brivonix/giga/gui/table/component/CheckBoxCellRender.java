/*
 * Renders list items that are JCheckBox instances by copying their text and checked state onto
 * this one reused check box, sized to the width and height given to the constructor.
 */
package com.brivonix.giga.gui.table.component;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Render para checkboxs.
 */
public class CheckBoxCellRender extends JCheckBox implements ListCellRenderer {
    /**
	 * 
	 */
	private static final long serialVersionUID = -5160164554191036337L;
	/**
	 * Applied as the preferred size each time an item is rendered.
	 */
	private int _width = 0;
    private int _height = 0;
    
    /**
     * Constructor.
     * @param width => Tamanio de la celda.
     * @param height => Tamanio de la celda.
     */
    public CheckBoxCellRender(int width, int height) {
        super();
        _width = width;
        _height = height;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see 
     * javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // For any other value, null included, nothing is copied, so the component keeps the text
        // and state of the item drawn before it.
        if (value != null && value instanceof JCheckBox) {
            JCheckBox box = (JCheckBox) value;
            this.setText(box.getText());
            this.setSelected(box.isSelected());
            this.setPreferredSize(new Dimension(_width, _height));            
        }
        // The same instance is returned for every item.
        return this;  
    }
}
