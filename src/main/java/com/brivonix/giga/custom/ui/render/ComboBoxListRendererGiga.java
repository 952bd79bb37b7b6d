/*
 * Styles each combo box row from the shared UI constants: row text color, menu font, a left
 * margin, and TABLE_BACKGROUND behind the selected row.
 */
package com.brivonix.giga.custom.ui.render;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Class that changes rows combobox style (Normal style * )
 *
 */
public class ComboBoxListRendererGiga extends BasicComboBoxRenderer {


    private static final long serialVersionUID = -676103720812841437L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		
		this.setForeground(GigaContantsUI.TABLE_ROW_COLOR);
		this.setBackground(GigaContantsUI.WHITE_GIGA);
		list.setSelectionBackground(GigaContantsUI.WHITE_GIGA);
		this.setFont(GigaContantsUI.FONT_MENU);
		
		if (isSelected) {
			this.setBackground(GigaContantsUI.TABLE_BACKGROUND);
		} else {
			this.setBackground(GigaContantsUI.WHITE_GIGA);
		}
		
		// Index -1 means the closed combo box display rather than a popup row; this branch also
		// changes the list's own selection colors, not just this cell.
		if (index == -1) {
			setBackground(GigaContantsUI.WHITE_GIGA);
			list.setSelectionBackground(GigaContantsUI.WHITE_GIGA);
			list.setSelectionForeground(GigaContantsUI.CHECKBOX_FOREGROUND);
		}
		
		this.setBorder(GigaContantsUI.LEFT_MARGIN_BORDER);
		
		this.setText((value == null) ? "" : value.toString());
		
		// The same component is returned for every row, so each call must reset every property it
		// sets.
		return this;
	}
}
