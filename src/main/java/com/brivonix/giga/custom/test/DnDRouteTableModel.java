/*
 * Table model over a list of Controller objects that shows a single "Nome" column holding each
 * controller's name.
 */
package com.brivonix.giga.custom.test;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.vo.Controller;

import java.util.List;

/**
 * DnDRouteTableModel Class
 */
public class DnDRouteTableModel extends JTableModelGiga {
	private static final long serialVersionUID = 1692725661174298022L;

	// PUBLIC METHODS
	public DnDRouteTableModel(List<Object> list) {
		super();
		this.setList(list);
		// Set after the list, this limits the table to the one column handled by getValueAt and
		// getColumnName.
		this.setColumnCount(1);
	}

	// OVERRIDE METHOD
	@Override
	public Object getVo(int row) {
		return (Controller) this.getList().get(row);
	}

	// OVERRIDE METHOD
	@Override
	public Object getValueAt(int row, int column) {
		// Rows must hold Controller objects, as the cast assumes; any column other than 0 yields
		// an empty string.
		Controller vo = (Controller) this.getList().get(row);
		switch (column) {
		case 0:
			return vo.getName();
		default:
			break;
		}
		return "";
	}

	// OVERRIDE METHOD
	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Nome";
		default:
			break;
		}
		return "";
	}
}
