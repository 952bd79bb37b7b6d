/*
 * Shows Timezone records as an eleven-column table: name, code, parent code, holiday use and one
 * hour range per weekday. Before every data-changed notice, fireTableDataChanged runs the parent
 * check and sorts the shared list in place, so the view always sees the list in Timezone's natural
 * order. Cells are read straight from the sorted list by row index.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.validate.CheckDelHasParent;
import com.brivonix.gigautil.vo.Timezone;

import java.util.Collections;
import java.util.List;

public class TimeZoneTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -2512767922846162740L;

    public TimeZoneTableModel(List<Object> list) {
        setColumnCount(11);
        setList(list);
    }

    @Override
    public void fireTableDataChanged() {
        // The raw List lets the list of Object be treated as a list of Timezone; each element must
        // be a Timezone for the check and sort to work.
        List listObject = getList();
        List<Timezone> list = listObject;
        // The check runs before sorting, and sorting runs before the super call, so listeners
        // redraw from the sorted list.
        CheckDelHasParent.checkDelParentTimezone(list);
        Collections.sort(list);
        super.fireTableDataChanged();
    }

    @Override
    public Object getValueAt(int row, int column) {
        Timezone vo = (Timezone) getList().get(row);
        switch (column) {
        case 0:
            return vo.getName();
        case 1:
            // Shown as an int.
            return vo.getCode().intValue();
        case 2:
            // Parent code is shown as returned, without formatting.
            return vo.getParentCode();
        case 3:
            return CommonGuiUtil.useInHoliday(vo.getHoliday());
        case 4:
            // Columns 4 to 10 run Sunday through Saturday, each shown as a start and end range.
            return ParserHourMinuteUtil.parseBothToString(vo.getSundayStart(), vo.getSundayEnd());
        case 5:
            return ParserHourMinuteUtil.parseBothToString(vo.getMondayStart(), vo.getMondayEnd());
        case 6:
            return ParserHourMinuteUtil.parseBothToString(vo.getTuesdayStart(), vo.getTuesdayEnd());
        case 7:
            return ParserHourMinuteUtil.parseBothToString(vo.getWednesdayStart(), vo.getWednesdayEnd());
        case 8:
            return ParserHourMinuteUtil.parseBothToString(vo.getThursdayStart(), vo.getThursdayEnd());
        case 9:
            return ParserHourMinuteUtil.parseBothToString(vo.getFridayStart(), vo.getFridayEnd());
        case 10:
            return ParserHourMinuteUtil.parseBothToString(vo.getSaturdayStart(), vo.getSaturdayEnd());
        default:
            return "";
        }
    }

    @Override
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
        default:
            return "";
        }
    }
}
