/*
 * Abstract Swing table model that keeps a list of row objects and a column counter that callers
 * grow one column at a time. addColumn hands out the next index, and addActionColumn also records
 * that index as editable and as a pointer column, which isCellEditable and the table's cursor
 * handling read. Every row change (addVo, delete, setVo, setList, clear) ends with
 * fireTableDataChanged so attached views repaint. Subclasses supply cell values and column names.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.gigautil.util.AlphabeticOrderList;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class JTableModelGiga extends AbstractTableModel {
	
	private static final long serialVersionUID = -2512767922846162740L;

	/**
	 * Model indices of action columns; only these report editable cells. The getter creates the
	 * list on first use.
	 */
	private List<Integer> _actionColumnsIndex;	
	/**
	 * Columns over which JTableGiga shows a hand cursor; the table rebuilds this list after moving
	 * columns.
	 */
	private List<Integer> _pointerColumns;		
	private List<Object> _list;
	/**
	 * For example, three addColumn calls return 0, 1 and 2 and leave this at 3.
	 */
	protected int _columnCount = 0;	

	public Object getVo(int index){
		return getList().get(index);
	}	
	abstract public Object getValueAt(int rowIndex, int colIndex) ;
	abstract public String getColumnName(int arg0);

	public int getColumnCount() {		
		return _columnCount;
	}

	public int addActionColumn(){
		int column = addColumn();
		getActionColumnsIndexs().add(column);
		getPointerColumns().add(column);
		return column;
	}	
	public int addColumn(){
		int column = _columnCount;
		_columnCount++;
		return column;
	}	
	public int getRowCount() {
		// Before setList is called the list is null, so views see zero rows instead of failing.
		if(_list == null)
			return 0;		
		return _list.size();
	}
	
	public boolean isCellEditable(int rowIndex , int colIndex) {
		if(getActionColumnsIndexs().contains(colIndex)){
			return true;
		}
		return false;
	}	
	
	public void addVo(Object object){ 
		// Matching uses equals, so an equal object replaces its stored row in place rather than
		// being appended twice. setList must run first, since the list starts out null.
		int row = _list.indexOf(object); 
		if(row == -1){
			_list.add(object);
		} 
		else{
			_list.set(row, object);	
		}	
		fireTableDataChanged();			
	}	
	public boolean delete(Object object) {		
		boolean ret = _list.remove(object);
		fireTableDataChanged();
		return ret;
	}	
	public void setVo(int row, Object object) {		
		_list.set(row, object);
		fireTableDataChanged();
	}
	
	public List<Object> getList() {		
		return _list;
	}

	public void setColumnCount(int columnCount) {
		_columnCount = columnCount;
	}	
	public void setList(List<Object> obj) {		
		// The stored list is whatever AlphabeticOrderList returns, so getList may return a
		// different list object than the one passed in.
		_list = AlphabeticOrderList.alphabeticOrderList(obj);	
		fireTableDataChanged();
	}

	public void clear() {
		getList().clear();
		fireTableDataChanged();
	}

	public List<Integer> getActionColumnsIndexs() {
		if(_actionColumnsIndex == null){
			_actionColumnsIndex = new ArrayList<Integer>();
		}
		return _actionColumnsIndex;
	}

	public void setActionColumns(List<Integer> actionColumns) {
		this._actionColumnsIndex = actionColumns;
	}

	public List<Integer> getPointerColumns() {
		if(_pointerColumns == null){
			_pointerColumns = new ArrayList<Integer>();
		}
		return _pointerColumns;
	}

	public void setPointerColumns(List<Integer> pointerColumns) {
		this._pointerColumns = pointerColumns;
	}
	
}
