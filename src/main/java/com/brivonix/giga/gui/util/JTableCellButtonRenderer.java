/*
 * Table cell renderer that draws each cell as a button showing the cell value, in the table row
 * font with a compound border.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.ui.render.JTableCellRendererGiga;
import com.brivonix.gigautil.constant.FontsConstant;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.CompoundBorder;

public class JTableCellButtonRenderer extends JTableCellRendererGiga {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A new button is built on every render call, so nothing carries over between cells; a
        // null value shows as the text "null" through String.valueOf.
        JButtonGiga button = new JButtonGiga();
        button.setText(String.valueOf(value));
        button.setFont(FontsConstant.TABLE_ROW_FONT);
        button.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.WHITE_BORDER));
        return button;
    }//getTableCellRendererComponent
}
