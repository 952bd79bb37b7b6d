/*
 * Shows Group records as a one-column table of group names, with the header read from the resource
 * bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Group;

import java.util.List;

public class VehicleDetailsGroupTableModel extends JTableModelGiga {

    private static final long serialVersionUID = 2998851833961052310L;

    public VehicleDetailsGroupTableModel(List<Object> list) {
        setList(list);
        setColumnCount(1);

    }

    @Override
    public Object getVo(int row) {
        // Casting here makes a non-Group element fail at lookup, not only when its cell is read.
        return (Group) getList().get(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Any column other than 0 yields an empty string.
        Group vo = (Group) getList().get(row);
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
            return BundleUtil.getString("ipass.vehicle.details.table.model.column.groups");
        default:
            return "";
        }
    }
}
