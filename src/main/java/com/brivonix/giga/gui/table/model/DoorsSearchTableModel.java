/*
 * Lists Doors by name in a single column, titled with the search-dialog door-name string from the
 * bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.List;

public class DoorsSearchTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3576012036509331252L;

	public DoorsSearchTableModel(List<Object> list) {
		this.setColumnCount(1);
		this.setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Rows come through getVo, so each list element must be a Doors.
		Doors vo = (Doors) getVo(row);

		switch (column) {
		case 0:
			return vo.getName();
		default:
			// Columns other than 0 give null rather than an empty string.
			return null;
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.search.dialog.door.name"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
