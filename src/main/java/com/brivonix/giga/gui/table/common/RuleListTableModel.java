/*
 * A one-column model that shows each Rule's name under a localized header; any other column index
 * returns blank text.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Rule;

import java.util.List;

/**
 * TableModel for Rule VO
 * @see Rule
 */
public class RuleListTableModel extends JTableModelGiga {

	private static final long serialVersionUID = -3278665460269656242L;
	
	public RuleListTableModel(List<Object> list) {
		setList(list);
		// Only one data column is declared; any further columns the base model adds are not filled
		// here.
		setColumnCount(1);
	}

	
	@Override
	public Object getVo(int row) {
		// Each list element must be a Rule, or the cast throws ClassCastException.
		return (Rule) getList().get(row);
	}
	
	public Object getValueAt(int row, int column) {
		Rule vo = (Rule) getList().get(row);
		
		switch (column) {
		case 0: 	return vo.getName();
		default: 	return "";
		}
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0: 	return BundleUtil.getString("ipass.rule.table.model.column.rule");
		default:	return "";
		}
	}	
}
