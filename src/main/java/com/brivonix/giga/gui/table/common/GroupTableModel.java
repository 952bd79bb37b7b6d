/*
 * Table model over a mutable list of Group rows with name, description and parent name, plus two
 * blank columns used as edit and delete buttons. Every change notification is routed through the
 * overridden fireTableDataChanged, which first hands the whole list to
 * CheckDelHasParent.checkDelParentGroup.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.validate.CheckDelHasParent;
import com.brivonix.gigautil.vo.Group;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * Modelo de la tabla que despliega los grupos.
 *
 */
public class GroupTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -2512767922846162740L;

	private List<Object> list = null;

	public GroupTableModel(List<Object> list) {
		this.list = list;
	}

	public int getColumnCount() {
		return 5;
	}

	public int getRowCount() {
		return list.size();
	}

	public Object getVo( int row ) {
		return (Group) list.get( row );
	}

	public void addVo( Object object ) {
		// indexOf relies on equals, so an element equal to the argument is replaced in place;
		// otherwise the group is appended at the end.
		int row = list.indexOf( object );
		if( row == -1 )
			list.add( object );
		else
			list.set( row, object );
		fireTableDataChanged();
	}

	public void fireTableDataChanged() {
		// This runs before listeners repaint, so the renderer and click handler read canDel()
		// after the check; addVo, delete, setVo and setList all pass through here.
		CheckDelHasParent.checkDelParentGroup( list );
		super.fireTableDataChanged();
	}

	public void delete( Object object ) {
		list.remove( object );
		fireTableDataChanged();
	}

	public void setVo( int index, Object object ) {
		list.set( index, object );
		fireTableDataChanged();
	}

	public Object getValueAt( int rowIndex, int columnIndex ) {
		Group vo = (Group)list.get( rowIndex );
		switch( columnIndex ) {
			case 0:
				return vo.getName();
			case 1:
				return vo.getDescription();
			case 2:
				return vo.getParentName();
			default:
				return "";
		}
	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.label.name" );
			case 1:
				return BundleUtil.getString( "ipass.label.description" );
			case 2:
				return BundleUtil.getString( "ipass.label.ancestor" );
			case 3:
				return "";
			case 4:
				return "";
			default:
				return "";
		}
	}

	public void setList(ArrayList<Object> obj) {
		this.list = obj;
		fireTableDataChanged();
	}
}
