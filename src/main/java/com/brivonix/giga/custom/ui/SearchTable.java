/*
 * Search table that keeps its own reference to its JTableModelGiga and overrides the base class's
 * tooltip and action-column hooks with empty bodies.
 */
package com.brivonix.giga.custom.ui;

public class SearchTable extends JTableGiga {

	private static final long serialVersionUID = -7584770195928720788L;
	
	private JTableModelGiga _tableModel = null;
	
	
	public JTableModelGiga getTableModel(){
		return _tableModel;
	}
	
	
	public SearchTable(JTableModelGiga model){
		super(model);
		_tableModel = model;
		
		init();
	}
	
	
	/**
	 * Skips init(), so the first column keeps its default width; the dialog argument is unused.
	 */
	public SearchTable(JTableModelGiga model, SearchDialog dialog){
		super(model);
		_tableModel = model;
	}	
	
	
	private void init(){
		getColumnModel().getColumn(0).setPreferredWidth(35);
	}


	@Override
	protected void initToolTips() {
	}
	
	
	@Override
	protected void initActionColumns() {
	}
}
