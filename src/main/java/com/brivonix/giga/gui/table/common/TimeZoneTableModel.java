/*
 * Adapts a list of Timezone value objects into an eleven-column table: name, code, parent code,
 * holiday usage, then one start–end range per weekday from Sunday to Saturday. Each data-changed
 * notification first passes the list to the parent-deletion check and sorts it in Timezone's
 * natural order, so row indices follow the sorted order before listeners repaint. Column headers
 * come from resource bundle keys.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.validate.CheckDelHasParent;
import com.brivonix.gigautil.vo.Timezone;

import java.util.Collections;
import java.util.List;

/**
 * Model da tabela de timezone.
 */
public class TimeZoneTableModel extends JTableModelGiga{
	
	private static final long serialVersionUID = -2512767922846162740L;
	
	public TimeZoneTableModel(List<Object> list) {
		// Eleven columns match switch cases 0 to 10 below; any other index yields an empty string.
		setColumnCount(11); 
		setList(list);
	}	
	
	@Override
	public void fireTableDataChanged() {
		// Raw cast assumes every element is a Timezone; the list from getList is sorted in place,
		// not copied.
		List<Timezone> list = (List) getList();
		
		CheckDelHasParent.checkDelParentTimezone(list);
		// Requires Timezone to be Comparable; the resulting order decides which value object each
		// row index reads in getValueAt.
		Collections.sort(list);
		// Listeners are notified only after sorting, so views never see the unsorted order.
		super.fireTableDataChanged();
	}
	
	public Object getValueAt(int row, int column) {
		Timezone vo = (Timezone) getList().get(row);
		switch (column) {
		case 0:
			return vo.getName();
		case 1:
			// Unboxing with intValue throws NullPointerException if the code is null.
			return vo.getCode().intValue();
		case 2:
			return vo.getParentCode();
		case 3:
			return 	CommonGuiUtil.useInHoliday(vo.getHoliday());
		case 4:
			// Each weekday column merges start and end into one string, so Sunday is column 4 and
			// Saturday column 10.
			return 	ParserHourMinuteUtil.parseBothToString(vo.getSundayStart(), vo.getSundayEnd());
		case 5:
			return 	ParserHourMinuteUtil.parseBothToString(vo.getMondayStart(), vo.getMondayEnd());
		case 6:
			return 	ParserHourMinuteUtil.parseBothToString(vo.getTuesdayStart(), vo.getTuesdayEnd());
		case 7:
			return 	ParserHourMinuteUtil.parseBothToString(vo.getWednesdayStart(), vo.getWednesdayEnd()); 
		case 8:
			return 	ParserHourMinuteUtil.parseBothToString(vo.getThursdayStart(), vo.getThursdayEnd());
		case 9:
			return 	ParserHourMinuteUtil.parseBothToString(vo.getFridayStart(), vo.getFridayEnd());
		case 10:
			return  ParserHourMinuteUtil.parseBothToString(vo.getSaturdayStart(), vo.getSaturdayEnd());
		default:
			return "";
		}
	}
	
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.timezone.table.model.label.name");
		case 1:
			return BundleUtil.getString("ipass.timezone.table.model.label.code");
		case 2:
			return BundleUtil.getString("ipass.timezone.table.model.label.link");
		case 3:
			return BundleUtil.getString("ipass.timezone.table.model.label.holiday");
		case 4:
			return BundleUtil.getString("ipass.timezone.table.model.label.sunday");
		case 5:
			return BundleUtil.getString("ipass.timezone.table.model.label.monday");
		case 6:
			return BundleUtil.getString("ipass.timezone.table.model.label.tuesday");
		case 7:
			return BundleUtil.getString("ipass.timezone.table.model.label.wednesday");
		case 8:
			return BundleUtil.getString("ipass.timezone.table.model.label.thursday");
		case 9:
			return BundleUtil.getString("ipass.timezone.table.model.label.friday");
		case 10:
			return BundleUtil.getString("ipass.timezone.table.model.label.saturady");
		}
		return "";
	}

}
