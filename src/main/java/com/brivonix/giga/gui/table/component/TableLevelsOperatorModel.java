/*
 * One-column table model over a list of functions, showing each function's description under a
 * localized header. The list is held by reference, and setList swaps it and fires a full data
 * change so views read every row again.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Function;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TableLevelsOperatorModel extends AbstractTableModel 
{
	private static final long serialVersionUID = -7008882499380651293L;
	
	private List<Function> _list;
	
	
	public TableLevelsOperatorModel(List<Function> list) 
	{
		this._list = list;
	}
	
	public int getColumnCount()
	{
		return 1;
	}
		
	public int getRowCount()
	{
		// The row count follows the list size, so the list must be non-null before the table is
		// shown.
		return _list.size();
	}
		
	public Object getValueAt(int row, int column) 
	{
		switch (column)
		{		
		case 0: 
			return _list.get(row).getDescription();
		default:
	  		// Any column other than 0 shows empty text.
	  		return "";
	  	}
	}
	
	public String getColumnName(int column)
	{
	   	switch (column)
	   	{
		  	case 0:
		  		return BundleUtil.getString("ipass.tablelevelsoperatormodel.lbl.name");
		  	default:
		  		return "";
		}
	}
	
	public void setList(List<Function> list)
	{
		this._list = list;
		fireTableDataChanged();
	}
	
	/**
	 * @return Returns the _list.
	 */
	public List<Function> getList()
	{
		return _list;
	}
}
