/*
 * Shows a list of Route records as a one-column table of route names, with the header read from
 * the resource bundle. Rows come from the list kept by the base class.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Route;

import java.util.List;

public class RouteTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -1713616765092343660L;

    public RouteTableModel(List<Object> list) {
        setColumnCount(1);
        setList(list);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Elements must be Route objects; any column other than 0 yields an empty string.
        Route vo = (Route) getList().get(row);
        switch (column) {
        case 0:
            return vo.getName();
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.route.table.model.name");
        default:
            return "";
        }
    }
}
