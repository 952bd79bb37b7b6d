/*
 * Table cell renderer that builds a fresh white panel holding a centred 35x35 JCheckBoxGiga for
 * each call, ticked from the cell value; selection and focus do not change how it looks.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.JCheckBoxGiga;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer que fornece o componente checkbox de uma tabela.
 *
 */
public class CheckBoxGigaRender implements TableCellRenderer {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		JPanel panel = new JPanel();
		panel.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.CHECKBOX_MARGIN_CELL));

		panel.setBackground(GigaContantsUI.WHITE_GIGA);
		JCheckBoxGiga check = new JCheckBoxGiga();
		// The value must be a non-null Boolean: another type fails here with ClassCastException,
		// and null fails at setSelected below with NullPointerException.
		Boolean bValue = (Boolean)value;

		check.setPreferredSize(new Dimension(35, 35));
		check.setContentAreaFilled(true);
		check.setOpaque(false);
		check.setRolloverIcon(null);
		check.setRolloverSelectedIcon(null);
		check.setVerticalAlignment(SwingConstants.CENTER);
		check.setHorizontalAlignment(SwingConstants.CENTER);
		check.setBorder(GigaContantsUI.BORDER_EMPTY);
		check.setSelected(bValue.booleanValue());
		panel.add(check);
		return panel;
	}
}
