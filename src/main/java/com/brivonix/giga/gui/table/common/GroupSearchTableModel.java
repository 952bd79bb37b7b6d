/*
 * One-column model that lists group names for a search dialog, reading each row as a Group through
 * the inherited getVo.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

/**
 * 
 * Tabla de grupos de busqueda.
 *
 */
public class GroupSearchTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3576012036509331252L;

	public GroupSearchTableModel(List<Object> list) {
		setColumnCount( 1 );
		setList( list );
	}

	public Object getValueAt( int row, int column ) {
		Group vo = (Group) getVo( row );
		switch( column ) {
			case 0:
				return vo.getName();
			// Column indexes other than 0 yield null, not an empty string.
			default:
				return null;
		}

	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.search.dialog.group.name" );
			default:
				return "";
		}
	}

}
