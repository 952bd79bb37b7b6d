/*
 * Presents Hierarchy entries in a single-column table whose only cell per row is the entry's name,
 * titled with a localized string from the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.util.List;

public class AccessProfileTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -2512767922846162740L;

	public AccessProfileTableModel(List<Object> list) {
		setColumnCount(1);
		setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Rows map one-to-one to list positions, so row must be a valid index and each element
		// must be a Hierarchy.
		Hierarchy vo = (Hierarchy) (getList().get(row));

		switch (column) {
		case 0:
			return vo.getName();
		default:
			return "";
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.access.profile.table.model.name"); //$NON-NLS-1$
		default:
			return "";
		}
	}

}
