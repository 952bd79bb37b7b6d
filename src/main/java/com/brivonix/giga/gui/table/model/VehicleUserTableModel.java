/*
 * Shows Vehicle records in a four-column table of plate, model, brand and color, with headers read
 * from the resource bundle. Rows are read by index from the list kept by the base class.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Vehicle;

import java.util.List;

public class VehicleUserTableModel extends JTableModelGiga {

    private static final long serialVersionUID = 2324003259266848160L;

    public VehicleUserTableModel(List<Object> list) {
        setList(list);
        setColumnCount(4);
    }

    @Override
    public Object getVo(int row) {
        // Casting here makes a non-Vehicle element fail at lookup time.
        return (Vehicle) getList().get(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Any column past 3 yields an empty string.
        Vehicle vo = (Vehicle) getList().get(row);
        switch (column) {
        case 0:
            return vo.getNumberPlate();
        case 1:
            return vo.getModel();
        case 2:
            return vo.getBrand();
        case 3:
            return vo.getColor();
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.vehicle.table.model.column.plate");
        case 1:
            return BundleUtil.getString("ipass.vehicle.table.model.column.model");
        case 2:
            // The brand column uses the manufacturer header key.
            return BundleUtil.getString("ipass.vehicle.table.model.column.manufacturer");
        case 3:
            return BundleUtil.getString("ipass.vehicle.table.model.column.color");
        default:
            return "";
        }
    }
}
