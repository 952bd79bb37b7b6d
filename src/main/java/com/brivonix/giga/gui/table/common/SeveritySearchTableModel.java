/*
 * A one-column model that lists LogSeverityEnum values, each shown as the localized text of its
 * label key under a localized header.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.util.BundleUtil;

import java.util.List;

public class SeveritySearchTableModel extends JTableModelGiga{

	private static final long serialVersionUID = 3576012036509331252L;

	public SeveritySearchTableModel(List<Object> list) {
        setColumnCount(1);
		setList(list);
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		// Elements must be LogSeverityEnum values, or the cast throws ClassCastException.
		LogSeverityEnum vo = (LogSeverityEnum) getVo(row);
		
		switch (column) {
		// getLabel gives a bundle key, which is looked up rather than shown as is.
		case 0: return BundleUtil.getString(vo.getLabel());
		default: return "";
		}		
	}
	
	@Override
	public String getColumnName(int column) {
		switch(column){
		case 0: return BundleUtil.getString("ipass.search.dialog.severity.name");
		default: return "";
		}
	}
}
