package com.brivonix.giga.custom.ui.render;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class ComboBoxListRendererGiga extends BasicComboBoxRenderer {
	private static final long serialVersionUID = -676103720812841437L;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// This runs for every item and also for the combo's own display area, so the colours are
		// reset on each call.
		setForeground(GigaContantsUI.TABLE_ROW_COLOR);
		setBackground(GigaContantsUI.WHITE_GIGA);

		// This changes the shared list itself, not just this renderer.
		list.setSelectionBackground(GigaContantsUI.WHITE_GIGA);
		setFont(GigaContantsUI.FONT_MENU);

		// Change the background color if this item is selected
		if (isSelected) {
			setBackground(GigaContantsUI.TABLE_BACKGROUND);
		} else {
			setBackground(GigaContantsUI.WHITE_GIGA);
		}

		// Change the background for the combo box itself
		if (index == -1) {
			setBackground(GigaContantsUI.WHITE_GIGA);
			list.setSelectionBackground(GigaContantsUI.WHITE_GIGA);
		}

		// Set the display text and return the component
		setBorder(GigaContantsUI.LEFT_MARGIN_BORDER);
		// A null item is shown as empty text.
		setText(value == null ? "" : value.toString());
		return this;
	}

}
