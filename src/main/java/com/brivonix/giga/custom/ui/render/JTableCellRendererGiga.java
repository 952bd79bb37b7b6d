package com.brivonix.giga.custom.ui.render;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default cell renderer of the Giga tables: table font and row colour on white, a light grid line
 * and a left margin. Selected rows take the light table background.
 */
public class JTableCellRendererGiga extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6317520738040853619L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setFont(GigaContantsUI.FONT_TABLE);
		setForeground(GigaContantsUI.TABLE_ROW_COLOR);
		setBackground(isSelected ? GigaContantsUI.TABLE_BACKGROUND : GigaContantsUI.WHITE_GIGA);
		setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.LEFT_MARGIN_BORDER));
		setOpaque(true);
		return this;
	}
}
