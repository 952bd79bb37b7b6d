/*
 * Lists LogSeverityEnum values in a single column, showing each value's translated label under a
 * header read from the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.util.BundleUtil;

import java.util.List;

public class SeveritySearchTableModel extends JTableModelGiga {

    private static final long serialVersionUID = 3576012036509331252L;

    public SeveritySearchTableModel(List<Object> list) {
        setColumnCount(1);
        setList(list);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Rows are fetched through the base class getVo and must be LogSeverityEnum values.
        LogSeverityEnum vo = (LogSeverityEnum) getVo(row);
        switch (column) {
        case 0:
            // The enum's label is a bundle key, so the cell shows its translated text.
            return BundleUtil.getString(vo.getLabel());
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.search.dialog.severity.name");
        default:
            return "";
        }
    }
}
