/*
 * Shows a list of visits as a four-column table: visitor name, responsible name, planned start and
 * planned end. Each cell lookup casts the row's element to Visit and picks a field by column
 * index, and it formats both dates through ParserUtil. Headers are looked up in the resource
 * bundle by key. The column count set in the constructor must match the cases in both switches.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserUtil;
import com.brivonix.gigautil.vo.Visit;

import java.util.List;

public class PendingVisitsTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -3200550610386124950L;

    public PendingVisitsTableModel(List<Object> list) {
        this.setList(list);
        // Four columns match cases 0 to 3 in getValueAt and getColumnName, so a new column needs a
        // case in both.
        this.setColumnCount(4);
    }

    @Override
    public Object getVo(int row) {
        // A list element that is not a Visit fails here with ClassCastException.
        return (Visit) getList().get(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Rows must be Visit objects.
        Visit vo = (Visit) getList().get(row);

        switch (column) {
        case 0:
            return vo.getName();
        case 1:
            return vo.getResponsableName();
        case 2:
            // Columns 2 and 3 are the planned start and end, matching the "planned.in" and
            // "planned.out" headers.
            return ParserUtil.getStrFullDate(vo.getPreviewStart());
        case 3:
            return ParserUtil.getStrFullDate(vo.getPreviewEnd());
        // Any index outside 0 to 3 yields an empty cell instead of failing.
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.visit.table.model.column.name"); //$NON-NLS-1$
        case 1:
            return BundleUtil.getString("ipass.visit.table.model.column.responsable"); //$NON-NLS-1$
        case 2:
            return BundleUtil.getString("ipass.visit.table.model.column.planned.in"); //$NON-NLS-1$
        case 3:
            return BundleUtil.getString("ipass.visit.table.model.column.planned.out"); //$NON-NLS-1$
        default:
            return ""; //$NON-NLS-1$
        }
    }

}
