/*
 * Presents a list of Group objects as a one-column Swing table model, showing each group's name
 * under a header text looked up from the resource bundle.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

/**
 * Modelo da tabela de All User Groups.
 */
public class AllUserGroupsTableModel extends JTableModelGiga {

	/**
	 * Single-column model; every element must be a Group.
	 */
	private static final long serialVersionUID = 3876455439355454917L;
	public AllUserGroupsTableModel(List<Object> list) {
		setList(list);
		setColumnCount(1);
	}

	@Override
	public Object getVo(int row) {
		return (Group) getList().get(row);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// The cast runs before the column is checked, so a non-Group element fails even when a
		// column other than 0 is asked for.
		Group vo = (Group) getList().get(row);

		switch (column) {
		case 0:
			return vo.getName();
		}
		return "";
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.all.groups.table.model.column.all");
		}
		return "";
	}

}
