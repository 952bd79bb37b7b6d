/*
 * Lists Group objects by name in a single column titled from the bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

public class GroupSearchTableModel extends JTableModelGiga {
	
	private static final long serialVersionUID = 3576012036509331252L;

	public GroupSearchTableModel(List<Object> list) {
		this.setColumnCount(1);
		this.setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// getVo supplies the row's element, which must be a Group.
		Group vo = (Group) getVo(row);

		switch (column) {
		case 0:
			return vo.getName();
		default:
			// Any other column gives null, unlike the models here that return an empty string.
			return null;
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.search.dialog.group.name"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}
	
}
