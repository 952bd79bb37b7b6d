/*
 * Shows Function objects in a single column, where each row's text is the localized string found
 * by using the function's description as a bundle key.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Function;

import java.util.List;

public class FunctionsOperatorTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3576012036509331252L;

	public FunctionsOperatorTableModel(List<Object> list) {
		this.setColumnCount(1);
		this.setList(list);
	}

	@Override
	public Object getValueAt(int row, int column) {
		Function vo = (Function) getVo(row);

		switch (column) {
		case 0:
			// The stored description must be a bundle key; its translation, not the raw value, is
			// what the cell shows.
			return BundleUtil.getString(vo.getDescription());
		default:
			return "";
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.function.operator.table.model.column.name"); //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
