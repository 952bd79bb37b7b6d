/*
 * Lays out Alarm records as a five-column table: operator name, start time, end time, repeat
 * interval and message. Times show only hours and minutes, and the repeat count picks a singular
 * or plural unit word from the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Alarm;

import java.text.SimpleDateFormat;
import java.util.List;

public class AlarmTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 3039170901885992480L;

	public AlarmTableModel(List<Object> list) {
		this.setList(list);
		this.setColumnCount(5);
	}

	@Override
	public Object getVo(int row) {
		return (Alarm) getList().get(row);
	}

	@Override
	public Object getValueAt(int row, int column) {
		// A new formatter is built on every call and gives a 24-hour HH:mm string such as 14:05,
		// so the date part of the begin and end values is not shown.
		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm"); //$NON-NLS-1$
		Alarm vo = (Alarm) getList().get(row);

		switch (column) {
		case 0:
			return vo.getOperator().getName();
		case 1:
			return formatHour.format(vo.getDateBegin());
		case 2:
			return formatHour.format(vo.getDateEnd());
		case 3:
			// A repeat of 1 yields "1 " plus the singular minute text; any other value, such as 5,
			// yields "5 " plus the plural text.
			return vo.getTimeRepeat().intValue() + " " + (vo.getTimeRepeat().intValue() == 1 ? BundleUtil.getString("ipass.alarm.table.model.minute") : BundleUtil.getString("ipass.alarm.table.model.minutes")); //$NON-NLS-1$
		case 4:
			return vo.getMessage();
		default:
			return ""; //$NON-NLS-1$
		}

	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return BundleUtil.getString("ipass.alarm.table.model.label.operator");
		case 1:
			return BundleUtil.getString("ipass.alarm.table.model.label.hour.begin");
		case 2:
			return BundleUtil.getString("ipass.alarm.table.model.label.hour.end");
		case 3:
			return BundleUtil.getString("ipass.alarm.table.model.label.time.repeat");
		case 4:
			return BundleUtil.getString("ipass.alarm.table.model.label.message");
		default:
			return ""; //$NON-NLS-1$
		}
	}

}
