/*
 * Table model over a caller-supplied list of alarms, shown as operator name, start hour, end hour,
 * repeat interval and message, followed by two columns that hold no value. Each change made
 * through the model alters the list in place, or swaps it in setList, and then fires a full
 * data-changed event so the table redraws every row.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Alarm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo da tabela de alarmes
 */
public class AlarmTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -8504207794775067443L;
	/**
	 * The list is the caller's own reference, so changes made to it directly show only after one
	 * of the fire calls.
	 */
	private List<Object> list = null;

	/**
	 * Construtor do modelo da tabela de alarmes
	 * 
	 * @param list
	 *            - lista de alarmes da tabela
	 */
	public AlarmTableModel(List<Object> list) {
		this.list = list;
	}

	public Alarm getVo(int row) {
		return (Alarm) list.get(row);
	}

	/**
	 * Insert or replace: indexOf matches with equals, so an object equal to an existing row
	 * overwrites that row in place; otherwise it is appended as a new last row.
	 */
	public void addVo(Object object) {
		int row = list.indexOf(object);
		if (row == -1) {
			list.add(object);
		} else {
			list.set(row, object);
		}
		fireTableDataChanged();
	}

	/**
	 * Removes the first element equal to the object; if there is none the list is unchanged, but
	 * the event still fires.
	 */
	public void delete(Object object) {
		list.remove(object);
		fireTableDataChanged();
	}

	public void setVo(int index, Object object) {
		list.set(index, object);
		fireTableDataChanged();
	}

	/**
	 * Five data columns plus the two action columns whose values and headers fall through to empty
	 * strings.
	 */
	public int getColumnCount() {
		return 7;
	}

	public int getRowCount() {
		return list.size();
	}

	public Object getValueAt(int row, int column) {
		// A new formatter is built on each call and shows only hour and minutes, so 14:05 on any
		// day is shown as "14:05".
		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");
		Alarm vo = (Alarm) list.get(row);

		switch (column) {
		case 0:
			return vo.getOperator().getName();
		case 1:
			return formatHour.format(vo.getDateBegin());
		case 2:
			return formatHour.format(vo.getDateEnd());
		case 3:
			// The repeat value is shown in whole minutes, for example 15 becomes "15 min".
			return new StringBuilder(String.valueOf(vo.getTimeRepeat().intValue())).append(" min").toString();
		case 4:
			return vo.getMessage();
		}
		return "";
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.label.alarm.operator");
		case 1:
			return BundleUtil.getString("ipass.label.alarm.hourbegin");
		case 2:
			return BundleUtil.getString("ipass.label.alarm.hourend");
		case 3:
			return BundleUtil.getString("ipass.label.alarm.timerepeat");
		case 4:
			return BundleUtil.getString("ipass.label.alarm.message");
		}
		return "";
	}

	public void setList(ArrayList<Object> obj) {
		list = obj;
		fireTableDataChanged();
	}
}
