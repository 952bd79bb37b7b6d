/*
 * Maps each Controller in the list to six columns: name, description, model label, in/out type
 * label, firmware version and hardware version. The constructor stores the list and column count
 * through JTableModelGiga. getVo, getValueAt and getColumnName read that shared state, so row
 * indices must stay within the list size. The model, type and header texts come from BundleUtil
 * keys.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.util.List;

public class ControllerTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 537130943986132580L;

	public ControllerTableModel(List<Object> list) {
		this.setList(list);
		// This count must match cases 0 to 5 in getValueAt and getColumnName; a larger count would
		// add blank columns from the default branches.
		this.setColumnCount(6);
	}

	@Override
	public Object getVo(int row) {
		return (Controller) getList().get(row);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Every element must be a Controller, or this cast throws ClassCastException when the row
		// is drawn.
		Controller vo = (Controller) getList().get(row);

		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			return vo.getDescription();
		case 2:
			// Model 3, for example, reads the key "ipass.label.controller.model.3".
			return BundleUtil.getString("ipass.label.controller.model." + vo.getModel().intValue()); //$NON-NLS-1$
		case 3:
			// Type 0 uses the ".type.in" key; every other value, not only 1, uses ".type.out".
			return vo.getControllerType().intValue() == 0 ? BundleUtil.getString("ipass.controller.table.model.type.in") : BundleUtil.getString("ipass.controller.table.model.type.out");
		case 4:
			return vo.getVersionFirmware();
		case 5:
			return vo.getVersionHardware();
		// Any column outside 0 to 5 yields empty text rather than an error.
		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			// Header order must match the column order in getValueAt.
			return BundleUtil.getString("ipass.controller.table.model.column.name");
		case 1:
			return BundleUtil.getString("ipass.controller.table.model.column.description");
		case 2:
			return BundleUtil.getString("ipass.controller.table.model.column.model");
		case 3:
			return BundleUtil.getString("ipass.controller.table.model.column.type");
		case 4:
			return BundleUtil.getString("ipass.controller.table.model.column.vs.firmware");
		case 5:
			return BundleUtil.getString("ipass.controller.table.model.column.vs.hardware");
		default:
			return "";
		}
	}

}
