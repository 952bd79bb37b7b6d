/*
 * Adapts a list of Vehicle objects to a four-column table on top of JTableModelGiga, which
 * receives the list and column count in the constructor. getValueAt reads one vehicle per row and
 * returns one field per column. getColumnName returns the matching localized header from
 * BundleUtil. Both switches use the same indices, so changing a column in one needs the same
 * change in the other.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Vehicle;

import java.util.List;

/**
 * Modelo.
 */
public class VehicleUserTableModel extends JTableModelGiga{
	
	private static final long serialVersionUID = 2324003259266848160L;

	/**
	 * Construtor.
	 */
	public VehicleUserTableModel(List<Object> list){
		setList(list);
		// Four columns: plate, model, brand and color.
		setColumnCount(4); 
	}
	
    public Object getVo(int row) {
	   	// Every list element must be a Vehicle.
	   	return (Vehicle)getList().get(row);
    }
	
	public Object getValueAt(int row, int column) {
		Vehicle vo = (Vehicle)getList().get(row);
		switch (column) {
		   	case 0:
				return vo.getNumberPlate();
		   	case 1:
				return vo.getModel();
		   	// Column 2 holds the brand, and its header uses the manufacturer key.
		   	case 2:
				return vo.getBrand();
		   	case 3:
				return vo.getColor();
		}
		// Columns past 3 show an empty cell.
		return "";
    }
	
	/**
	 * @param column
	 * @return tabela header.
	 */
	public String getColumnName(int column) {
		switch (column) {
		   	case 0:	   		
		   		return BundleUtil.getString("ipass.vehicle.table.model.column.plate");
		   	case 1:
		   		return BundleUtil.getString("ipass.vehicle.table.model.column.model");
		   	case 2:
				return BundleUtil.getString("ipass.vehicle.table.model.column.manufacturer");
		   	case 3:
		   		return BundleUtil.getString("ipass.vehicle.table.model.column.color");
		}
		// Any column other than 0 to 3 gets an empty header, matching the empty cells.
		return "";
	}
	
}
