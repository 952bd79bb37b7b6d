/*
 * Renders a log table's type column as an icon on a panel coloured by that row's LogType. The
 * table must be a JTableGiga whose list holds a LogType at each row index, and the cell value is
 * the icon's resource path.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.gigautil.vo.LogType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer que fornece a primeira coluna da tabela no painel de log.
 *
 */
public class LogTypeCellRender implements TableCellRenderer {

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object value,
			final boolean isSelected, final boolean hasFocus, final int row, final int column) {

		final JPanel panel = new JPanel();
		panel.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.CHECKBOX_MARGIN_CELL));

		final JTableGiga tg = (JTableGiga) table;
		// The row index is used as given, so the list must be in the same order as the table rows.
		final LogType logType = (LogType) tg.getList().get(row);

		// The colour string must hold a decimal integer. new Color(int) reads its low 24 bits as
		// RGB, so "16711680" gives pure red; a non-numeric string throws NumberFormatException.
		panel.setBackground(new Color(Integer.parseInt(logType.getColor())));

		// getResource resolves a path without a leading slash against this class's package.
		final ImageIcon imageIcon = new ImageIcon(getClass().getResource(value.toString()));
		final JLabel label = new JLabel(imageIcon);
		label.setPreferredSize(new Dimension(60,35));
		label.setOpaque(false);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(GigaContantsUI.LOGTYPE_MARGIN_BORDER);
		panel.add(label);

		return panel;
	}

}
