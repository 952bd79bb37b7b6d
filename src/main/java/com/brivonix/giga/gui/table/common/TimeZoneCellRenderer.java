package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.vo.Timezone;

import java.awt.Component;

import javax.swing.JTable;

/**
 * This class is part of the cell's renderer displayed in the table of control
 * schedules. In this class we define the disappearance of the lines about the
 * color, behavior and content of the cells.
 */
public class TimeZoneCellRenderer extends AbstractCellRenderer {

	private static final long serialVersionUID = 291180774270224900L;

	@Override
	public int getColumnDelete() {
		// Delete and edit sit at 12 and 11, after the data columns 0 to 10 that TimeZoneTable.init
		// sizes.
		return 12;
	}

	@Override
	public int getColumnEdit() {
		return 11;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// Column 1 must hold an Integer code, and the table must be a TimeZoneTable.
		Integer code = (Integer) table.getValueAt(row, 1);
		TimeZoneTableModel tableModel = (TimeZoneTableModel) ((TimeZoneTable) table)
				.getTableModel();
		Timezone vo = (Timezone) tableModel.getVo(row);
		// A row that cannot be deleted shows a blank delete cell whatever its code.
		if (!vo.canDel() && column == getColumnDelete()) {
			setText("");
			return this;
		}

		if (column == getColumnEdit() || column == getColumnDelete()) {
			// Code 0 rows get blank action cells. Painting them also clears both flags on the
			// Timezone.
			if (code == 0) {
				setText("");
				vo.setCanDel(false);
				vo.setCanEdit(false);
				return this;
			}
		}

		return super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
	}
}
