/*
 * Shows Doors in a one-column table holding each door's name.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.vo.Doors;

import java.util.List;

/**
 * Define o modelo de dados para a tabela de portas
 * 
 * 
 */
public class DoorsTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -6444050496687957964L;

	public DoorsTableModel(List<Object> list) {
		this.setList(list);
		this.setColumnCount(1);
	}

	@Override
	public Object getVo(int row) {
		// The cast to Doors throws ClassCastException when a list element is of another type.
		return (Doors) getList().get(row);
	}

	@Override
	public Object getValueAt(int row, int column) {
		Doors vo = (Doors) getList().get(row);

		switch (column) {
		case 0:
			return vo.getName();

		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			// Headers here are fixed strings rather than bundle lookups, so they stay the same in
			// every locale.
			return "NOME"; //$NON-NLS-1$
		case 1:
			return "SENTIDO"; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}
}
