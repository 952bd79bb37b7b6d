/*
 * Table model over a mutable list of Doors with name and address columns plus a blank third column
 * for the remove icon. Each mutator edits the list in place and fires a full data-changed event so
 * the table repaints every row.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * Modelo de la tabla que despliega las puertas.
 *
 */
public class DoorTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 6662471187655235334L;

	private List<Object> _list = null;

	public DoorTableModel( List<Object> list ) {
		_list = list;
	}

	public int getColumnCount() {
		return 3;
	}

	public int getRowCount() {
		return _list.size();
	}

	public Object getValueAt( int rowIndex, int columnIndex ) {
		Doors vo = (Doors) _list.get( rowIndex );
		switch( columnIndex ) {
			case 0:
				return vo.getName();
			case 1:
				return vo.getAddress();
			default:
				return "";
		}
	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.label.name" );
			case 1:
				return BundleUtil.getString( "ipass.label.adress" );
			case 2:
				return "";
			default:
				return "";
		}
	}

	public Object getVo( int row ) {
		return (Doors) _list.get( row );
	}

	public void addVo( Object object ) {
		_list.add( object );
		fireTableDataChanged();
	}

	/**
	 * Removes the first element equal to the argument; if none matches, the list is unchanged but
	 * the event still fires.
	 */
	public void delete( Object object ) {
		_list.remove( object );
		fireTableDataChanged();
	}
	
	/**
	 * Removes by position, e.g. delete(0) drops the first row; an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public void delete( int index ) {
		_list.remove( index );
		fireTableDataChanged();
	}
	
	public void setVo( int index, Object object ) {
		_list.set( index, object );
		fireTableDataChanged();
	}
	

	/**
	 * Only this model's reference changes; the DoorTable that created the model keeps its own
	 * _list field pointing to the old list.
	 */
	public void setList(ArrayList<Object> obj) {
		_list = obj;
		fireTableDataChanged();
	}
	
}
