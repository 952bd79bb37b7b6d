/*
 * Shows Timezone records transposed: each column is one Timezone and nine fixed rows hold its
 * name, the seven day ranges and the holiday flag. getVo takes a column index here, and the column
 * count follows the list size through the setList override.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneLinkTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -4781566685558398595L;

    /**
     * Leaves the list and column count unset until setList is called.
     */
    public TimeZoneLinkTableModel() {

    }

    public TimeZoneLinkTableModel(List<Timezone> list) {
        // Column count equals the number of time zones; setList sets it again with the same value.
        setColumnCount(list.size());
        // Copied into a List of Object to match the base class list type.
        List<Object> objectList = new ArrayList<>(list);
        setList(objectList);
    }

    @Override
    public Object getVo(int row) {
        return getList().get(row);
    }

    @Override
    public int getRowCount() {
        // Fixed at nine: name, Sunday through Saturday, then holiday.
        return 9;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Cada coluna apresenta um Timezone e cada linha um dado dele (nome, dias da semana e feriado).
        Timezone timeZone = (Timezone) getVo(column);
        switch (row) {
        case 0:
            return timeZone.getName();

        case 1:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getSundayStart(), timeZone.getSundayEnd());
        case 2:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getMondayStart(), timeZone.getMondayEnd());
        case 3:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getTuesdayStart(), timeZone.getTuesdayEnd());
        case 4:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getWednesdayStart(), timeZone.getWednesdayEnd());
        case 5:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getThursdayStart(), timeZone.getThursdayEnd());
        case 6:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getFridayStart(), timeZone.getFridayEnd());
        case 7:
            return ParserHourMinuteUtil.parseBothToString(timeZone.getSaturdayStart(), timeZone.getSaturdayEnd());
        case 8:
            // A true holiday flag shows the permitted label, false the not permitted one.
            return timeZone.getHoliday() ? BundleUtil.getString("ipass.timezone.dialog.link.form.label.permited") : BundleUtil.getString("ipass.timezone.dialog.link.form.label.not.permited");
        default:
            return "";
        }
    }

    @Override
    public void setList(List<Object> obj) {
        // Keeps the column count in step with the list so each Timezone gets a column.
        setColumnCount(obj.size());
        super.setList(obj);
    }

    @Override
    public String getColumnName(int column) {
        Timezone timeZone = (Timezone) getVo(column);
        // Header is the Timezone code turned into text.
        return timeZone.getCode() + "";
    }

}
