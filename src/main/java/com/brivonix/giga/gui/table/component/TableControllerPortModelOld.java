/*
 * Table model with one row per controller, read directly from the owning TableControllerPortOld's
 * list on every call. Column 0 returns a new SubTablePort for the row, and the other columns give
 * the controller's name, model label and time zone name. Only column 0 is editable, and setValueAt
 * stores the edited value back into the parent's list as a Controller.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TableControllerPortModelOld extends AbstractTableModel
{

	private static final long serialVersionUID = 792033998679454543L;

	private TableControllerPortOld parent = null;

	public TableControllerPortModelOld(TableControllerPortOld ports)
	{
		super();
		parent = ports;
	}

	public int getColumnCount()
	{
		return 4;
	}

	public int getRowCount()
	{
		// The row count follows the parent's list, so that list must be set before the table asks
		// for rows.
		return parent.getList().size();
	}

	public Object getValueAt(int row, int column)
	{
		Controller vo = (Controller) parent.getList().get(row);
		switch (column)
		{
			case 0:
				// A new SubTablePort is built on each call for this row and the parent table.
				return new SubTablePort(row, parent);
				
			case 1:
				return vo.getName();
			case 2:
				return BundleUtil.getString("ipass.label.controller.model." + vo.getModel().intValue());
			case 3:
				return vo.getTimeZone().getName();
			default:
				return "";
		}
	}

	public String getColumnName(int column)
	{
		switch (column)
		{
			case 0:
				return (BundleUtil.getString("ipass.tablecontrollerportmodel.lbl.port.address"));
			case 1:
				return (BundleUtil.getString("ipass.tablecontrollerportmodel.lbl.controller"));
			case 2:
				return (BundleUtil.getString("ipass.tablecontrollerportmodel.lbl.model"));
			case 3:
				return (BundleUtil.getString("ipass.tablecontrollerportmodel.lbl.timezone"));
			default:
				return "";
		}
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
			case 0:
				parent.getList().set(rowIndex, (Controller) aValue);
				fireTableCellUpdated(rowIndex, 0);
				break;
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
			case 0:
				return true;
			default:
				return false;
		}
	}
	public void setList(List<Controller> obj)
	{
		// The list is kept only on the parent; the event makes views read every row again.
		parent.setList(obj);
		fireTableDataChanged();
		
	}

}
