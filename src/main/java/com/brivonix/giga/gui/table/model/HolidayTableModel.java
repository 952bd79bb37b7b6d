/*
 * Shows Holiday entries as description, day and month columns, with the month turned into a
 * localized month name.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Holiday;

import java.util.List;

public class HolidayTableModel extends JTableModelGiga {

	public HolidayTableModel(List<Object> list) {
		this.setList(list);
		this.setColumnCount(3);
	}

	private static final long serialVersionUID = -2829157743788461824L;

	@Override
	public Object getValueAt(int row, int column) {
		Holiday vo = (Holiday) getList().get(row);

		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			// The day is returned as stored, with no formatting.
			return vo.getDay();
		case 2:
			// The month value is appended to a key prefix, so month 3 reads ipass.label.month.3;
			// the bundle needs a key for each month value.
			return BundleUtil.getString("ipass.label.month." + vo.getMonth());
		default:
			return "";
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.holiday.label.description"); //$NON-NLS-1$
		case 1:
			return BundleUtil.getString("ipass.holiday.label.day"); //$NON-NLS-1$
		case 2:
			return BundleUtil.getString("ipass.holiday.label.month"); //$NON-NLS-1$
		case 3:
			return ""; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
