/*
 * JTable of functions with single selection, fixed widths for its first two columns and 28-pixel
 * rows. It is backed by a TableFunctionsOperatorModel built from the list the table holds. The
 * table keeps its own reference to the list and passes each new list to the model through setList.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.vo.Function;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

public class TableFunctionsOperartor extends JTable
{
	private static final long serialVersionUID = -3756955763330339079L;
	
	private List<Function> _list = null; 
	private TableFunctionsOperatorModel _tableModel = null;
	
	/**
	 * The list is stored and the model is built on it, so its functions are the first rows.
	 */
	public TableFunctionsOperartor(List<Function> list)
	{
		super();
		this._list = list;
		init();
	}
	
	public TableFunctionsOperartor()
	{
		super();
		// The no-argument constructor starts from an empty list, so the model is never built on
		// null.
		this._list = new ArrayList<Function>();
		init();
	}
	
	private void init()
	{
		// With auto-resize off, the preferred widths below stay as set instead of stretching to
		// fit.
		setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );
		setModel(this.getTableModel());
		int coluna = 0;
		// The first column is 20 pixels wide and the second 334.
		this.getColumnModel().getColumn(coluna++).setPreferredWidth(20);
		this.getColumnModel().getColumn(coluna++).setPreferredWidth(334);
		this.setFont(FontsConstant.TABLE_ROW_FONT);
		this.setRowHeight(28);
		this.setGridColor(ColorsConstant.TABLE_GRID);
	}
	
	public TableFunctionsOperatorModel getTableModel()
	{
		if (_tableModel == null) 
		{
			_tableModel = new TableFunctionsOperatorModel(_list);
		}
		return _tableModel;
	}

	public void setList(List<Function> list)
	{
		this._list = list;
		// Uses the field directly; init has already created the model through getTableModel, so it
		// is set after construction.
		this._tableModel.setList(_list);
	}
	
	public List<Function> getList()
	{
		return _list;
	}
}
