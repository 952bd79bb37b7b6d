/*
 * One-column model that lists door names for a search dialog, reading each row as a Doors element
 * through the inherited getVo.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Doors;

import java.util.List;

/**
 * 
 * Tabla de puertas de busqueda.
 *
 */
public class DoorsSearchTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3576012036509331252L;

	public DoorsSearchTableModel(List<Object> list) {
		setColumnCount( 1 );
		setList( list );
	}

	public Object getValueAt( int row, int column ) {
		Doors vo = (Doors) getVo( row );
		switch( column ) {
			case 0:
				return vo.getName();
			// Only column 0 exists, so any other index yields null rather than an empty string.
			default:
				return null;
		}

	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.search.dialog.door.name" );
			default:
				return "";
		}
	}
}
