/*
 * Paints a table cell as a button that shows the cell value as text, in the table row font, with a
 * compound border of the table cell border and a white border.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.gigautil.constant.FontsConstant;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

/** Boton para tabla de evento
* 
*
*/
public class JTableCellButtonRenderer extends JTableCellRendererGiga {
    
    /*
     * (non-Javadoc)
     * 
     * @see com.brivonix.giga.custom.ui.render.JTableCellRendererGiga#
     * getTableCellRendererComponent(javax.swing.JTable, java.lang.Object,
     * boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // A new button is built on each call, so nothing carries over between cells. The selection
        // and focus flags are ignored.
        JButtonGiga button = new JButtonGiga();
        // String.valueOf turns a null value into the text null.
        button.setText(String.valueOf(value));
        button.setFont(FontsConstant.TABLE_ROW_FONT);
        button.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.WHITE_BORDER));
        return button;
    }
}
