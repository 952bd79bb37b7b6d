/*
 * Table model over a mutable list of Hierarchy rows that shows only the name; columns 1 and 2 are
 * blank cells for the edit and delete buttons. addVo replaces or appends, and delete removes by
 * the position of the matching element.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Hierarchy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * Modelo de la tabla de jurisdicciones.
 *
 */
public class HierarchyTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2749122792049119773L;

	private List<Object> _list = null;

	public HierarchyTableModel(List<Object> list) {
		_list = list;
	}

	public int getColumnCount() {
		return 3;
	}

	public int getRowCount() {
		return _list.size();
	}

	public Object getValueAt( int row, int column ) {
		Hierarchy vo = (Hierarchy) _list.get( row );
		switch( column ) {
			case 0:
				return vo.getName();
			default:
				return "";
		}
	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.label.name" );
			default:
				return "";
		}
	}

	public void setList(ArrayList<Object> obj) {
		_list = obj;
		fireTableDataChanged();
	}

	public Hierarchy getVo( int row ) {
		return (Hierarchy) _list.get( row );
	}

	public void delete( Object vo ) {
		// If vo is not in the list, indexOf gives -1 and remove(-1) throws
		// IndexOutOfBoundsException; otherwise only that one row is announced as deleted.
		int row = _list.indexOf( vo );
		_list.remove( row );
		fireTableRowsDeleted( row, row );
	}

	public void addVo( Object object ) {
		// indexOf uses equals, so an equal hierarchy is replaced in place, else the object is
		// appended.
		int row = _list.indexOf( object );
		if( row == -1 )
			_list.add( object );
		else
			_list.set( row, object );
		fireTableDataChanged();
	}
}
