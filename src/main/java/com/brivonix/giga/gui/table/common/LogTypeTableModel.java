/*
 * Adapts a list of LogType objects to a Swing table. Name, description and subject are translated
 * through BundleUtil.getLogType, severity is turned into a translated label, and the color is
 * returned as stored. The list is held by reference. setList swaps it, and addVo inserts or
 * replaces an entry; both fire a full data-changed event so the attached table redraws.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogType;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class LogTypeTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -8561533849091344927L;

    /**
     * getRowCount treats a null list as zero rows, but the other methods read it directly.
     */
    private List<Object> list = null;

    public LogTypeTableModel(List<Object> list) {
        this.list = list;
    }

    public int getRowCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public int getColumnCount() {
        // Six columns are reported, but only columns 0 to 4 have content; any other column yields
        // an empty string.
        return 6;
    }

    public Object getVo(int row) {
        return (LogType) list.get(row);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        LogType vo = (LogType) list.get(rowIndex);
        switch (columnIndex) {
        case 0:
            return BundleUtil.getLogType(vo.getName());
        case 1:
            return BundleUtil.getLogType(vo.getDescription());
        case 2:
            // Severity is held as hexadecimal text. For example, "0A" parses to 10, which
            // LogSeverityEnum.fromValue maps to a label key that is then translated.
            return BundleUtil.getString(LogSeverityEnum.fromValue(Integer.valueOf(Integer.parseInt(vo.getSeverity().toString(), 16))).getLabel());
        case 3:
            return BundleUtil.getLogType(vo.getSubject());
        case 4:
            return vo.getColor();
        default:
            return "";
        }
    }

    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.label.name");
        case 1:
            return BundleUtil.getString("ipass.label.description");
        case 2:
            return BundleUtil.getString("ipass.label.type.log.severity");
        case 3:
            return BundleUtil.getString("ipass.label.type.log.subject");
        case 4:
            return BundleUtil.getString("ipass.label.type.log.color");
        default:
            return "";
        }

    }

    public void setList(List<Object> list) {
        this.list = list;
        fireTableDataChanged();
    }

    public void addVo(Object object) {
        // indexOf uses the object's equals, so an equal entry is replaced in place and anything
        // else is appended.
        int row = list.indexOf(object);
        if (row == -1)
            list.add(object);
        else
            list.set(row, object);
        fireTableDataChanged();
    }

}
