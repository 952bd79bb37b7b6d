/*
 * Table model that shows six columns of Controller data from a list, translating the model and
 * type codes into bundle labels. Rows are read by index from the inherited list, so every element
 * must be a Controller.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.util.List;

/**
 * 
 * Tabla de Controllers.
 *
 */
public class ControllerTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 537130943986132580L;

	public ControllerTableModel(List<Object> list) {
		setList( list );
		setColumnCount( 6 );
	}

	public Object getVo( int row ) {
		return (Controller) getList().get( row );
	}

	public Object getValueAt( int row, int column ) {
		Controller vo = (Controller) getList().get( row );
		switch( column ) {
			case 0:
				return vo.getName();
			case 1:
				return vo.getDescription();
			case 2:
				// The model number is appended to the key, e.g. model 3 reads
				// "ipass.label.controller.model.3"; getModel() must be non-null since it is
				// unboxed.
				return BundleUtil.getString( "ipass.label.controller.model." + vo.getModel().intValue() );
			case 3:
				// Type 0 gives the "in" label; any other value, such as 1 or 2, gives the "out"
				// label.
				return vo.getControllerType().intValue() == 0 ? BundleUtil.getString( "ipass.controller.table.model.type.in" )
						: BundleUtil.getString( "ipass.controller.table.model.type.out" );
			case 4:
				return vo.getVersionFirmware();
			case 5:
				return vo.getVersionHardware();
			// Columns beyond 5 are not declared by setColumnCount(6), so this blank only guards
			// other indexes.
			default:
				return "";
		}
	}

	public String getColumnName( int column ) {
		switch( column ) {
			case 0:
				return BundleUtil.getString( "ipass.controller.table.model.column.name" );
			case 1:
				return BundleUtil.getString( "ipass.controller.table.model.column.description" );
			case 2:
				return BundleUtil.getString( "ipass.controller.table.model.column.model" );
			case 3:
				return BundleUtil.getString( "ipass.controller.table.model.column.type" );
			case 4:
				return BundleUtil.getString( "ipass.controller.table.model.column.vs.firmware" );
			case 5:
				return BundleUtil.getString( "ipass.controller.table.model.column.vs.hardware" );
			default:
				return "";
		}
	}

}
