/*
 * Transposed table model where each column is one time zone from the list and each of nine fixed
 * rows is one field. Row 0 is the name, rows 1 to 7 are the start and end times for Sunday to
 * Saturday formatted by ParserHourMinuteUtil, and row 8 is a localized permitted or not-permitted
 * label for holidays. The column count is reset to the list size each time setList runs, and each
 * header shows the time zone's code.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.util.ArrayList;
import java.util.List;

public class TimeZoneLinkTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -4781566685558398595L;

    /*constantes usadas para mapear a sua respectiva linha na tabela*/
    private static final int DAY_SUNDAY = 1;
    private static final int DAY_MONDAY = 2;
    private static final int DAY_TUESDAY = 3;
    private static final int DAY_WEDNESDAY = 4;
    private static final int DAY_THURSDAY = 5;
    private static final int DAY_FRIDAY = 6;
    private static final int DAY_SATURDAY = 7;
    private static final int ROW_HOLIDAY = 8;

    // construtor padrao
    public TimeZoneLinkTableModel() {
        super();
    }

    @SuppressWarnings("unchecked")
	public TimeZoneLinkTableModel(List<Timezone> list) {
        super();
        
        // Sets one column per time zone; setList below sets the same count again.
        setColumnCount(list.size());
        // A copy is stored, so later changes to the caller's list do not change the columns.
        setList(new ArrayList(list));
    }

    /**
     * @param row indice de onde o vo eh encontrado na lista
     * @return Object referente ao indice do vo na lista
     */
    public Object getVo(int row) {
        return getList().get(row);
    }

    public int getRowCount() {
        // Always nine rows: name, seven days and holiday, whatever the list size.
        return 9;
    }

    public Object getValueAt(int row, int column) {
        // The column picks the time zone and the row picks the field; e.g. getValueAt(3, 2) gives
        // the third time zone's Tuesday range.
        Timezone timeZone = (Timezone) getVo(column);
        switch (row) {
            case 0:
            	return timeZone.getName();
            case DAY_SUNDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getSundayStart(), timeZone.getSundayEnd());
            case DAY_MONDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getMondayStart(), timeZone.getMondayEnd());
            case DAY_TUESDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getTuesdayStart(), timeZone.getTuesdayEnd());
            case DAY_WEDNESDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getWednesdayStart(), timeZone.getWednesdayEnd());
            case DAY_THURSDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getThursdayStart(), timeZone.getThursdayEnd());
            case DAY_FRIDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getFridayStart(), timeZone.getFridayEnd());
            case DAY_SATURDAY:
                return ParserHourMinuteUtil.parseBothToString(timeZone.getSaturdayStart(), timeZone.getSaturdayEnd());
            case ROW_HOLIDAY:
            	// A true holiday flag shows the permitted label, a false one the not-permitted
            	// label.
            	return timeZone.getHoliday() ? BundleUtil.getString("ipass.timezone.dialog.link.form.label.permited") :
            			BundleUtil.getString("ipass.timezone.dialog.link.form.label.not.permited");
            default:
                return "";
        }
    }

	public void setList(List<Object> obj) {
        // The column count is updated before the list is stored, so there is one column per
        // element.
        setColumnCount(obj.size());
        super.setList(obj);
    }

    // retorna o nome do cabecalho
    public String getColumnName(int column) {
        Timezone timeZone = (Timezone) getVo(column);
        // Concatenating with "" turns the code into header text whatever its type.
        return "" + timeZone.getCode();
    }
}
