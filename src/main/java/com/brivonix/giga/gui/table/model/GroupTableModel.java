/*
 * Displays Group records in three columns: name, description and the parent group's name, with
 * headers taken from the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

/**
 * Modelo de dados para tabela de grupo
 */
public class GroupTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3833122588748318833L;

	public GroupTableModel(List<Object> list) {
		this.setList(list);
		this.setColumnCount(3);
	}

	@Override
	public Object getVo(int row) {
		// getVo is overridden to cast the element to Group before returning it as Object, so a
		// wrong element type fails here.
		return (Group) getList().get(row);
	}

	@Override
	public Object getValueAt(int row, int column) {
		Group vo = (Group) getList().get(row);

		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			return vo.getDescription();
		case 2:
			// The parent name is read straight from the Group; this model does no lookup of the
			// parent group.
			return vo.getParentName();
		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.group.table.model.column.name"); //$NON-NLS-1$
		case 1:
			return BundleUtil.getString("ipass.group.table.model.column.description"); //$NON-NLS-1$
		case 2:
			return BundleUtil.getString("ipass.group.table.model.column.parent"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
