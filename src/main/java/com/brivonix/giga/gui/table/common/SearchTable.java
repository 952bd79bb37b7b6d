/*
 * A table for search results that keeps its own reference to the model and turns off the base
 * table's action columns.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.giga.custom.ui.SearchDialog;

/**
 * Table for display any Search results
 */
public class SearchTable extends JTableGiga {
	
	private static final long serialVersionUID = -7584770195928720788L;
	
	private JTableModelGiga _tableModel = null;
	
	public JTableModelGiga getTableModel() {
		return _tableModel;
	}
	
	public SearchTable(JTableModelGiga tableModel) {
		super(tableModel);
		_tableModel = tableModel;
		init();
	}
	
	/**
	 * This constructor does not call init, so column 0 keeps its default width; the dialog
	 * argument is not used.
	 */
	public SearchTable(JTableModelGiga tableModel,SearchDialog dialog) {
		super(tableModel);
		_tableModel = tableModel;
	}

	private void init(){
		getColumnModel().getColumn(0).setPreferredWidth(35);
	}

	/**
	 * Empty on purpose, so no edit or delete columns are added.
	 */
	@Override
	protected void initActionColumns() {
	}

}
