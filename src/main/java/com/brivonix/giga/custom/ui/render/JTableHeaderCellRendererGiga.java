/*
 * Renders every header cell with fixed colours, font and border, whatever state the cell is in.
 * The parent renderer still sets the cell text, and getPreferredSize fixes the height.
 */
package com.brivonix.giga.custom.ui.render;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Header renderer of the Giga tables: white text on the header green, HEADER_HEIGHT tall.
 */
public class JTableHeaderCellRendererGiga extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 2296781624131604427L;

	public JTableHeaderCellRendererGiga() {
		setHorizontalAlignment(SwingConstants.LEFT);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Selection and focus are passed as false, so the parent never applies its selected or
		// focused look to a header cell.
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		setFont(GigaContantsUI.FONT_BUTTON_12_BOLD);
		setForeground(GigaContantsUI.WHITE_GIGA);
		setBackground(GigaContantsUI.TABLE_HEADER_COLOR);
		setBorder(new CompoundBorder(GigaContantsUI.TABLE_HEADER_BORDER, GigaContantsUI.LEFT_MARGIN_BORDER));
		return this;
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the height is replaced, and the width stays what the text needs.
		Dimension d = super.getPreferredSize();
		d.height = GigaContantsUI.HEADER_HEIGHT;
		return d;
	}
}
