/*
 * Shows a list of Hierarchy objects as a one-column table, each row giving the object's name under
 * a column title read from the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.util.List;

public class AccessProfileSearchTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -8733803430522874669L;

	public AccessProfileSearchTableModel(List<Object> list) {
		setColumnCount(1);
		setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Every list element must be a Hierarchy, or the cast throws ClassCastException; row must
		// also be a valid list index.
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
