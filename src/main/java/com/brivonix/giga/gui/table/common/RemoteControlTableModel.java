/*
 * Presents Control objects with serial, user number, access mode (blocked or permitted) and a
 * principal marker. The list and column count live in the JTableModelGiga base and are set in the
 * constructor. Mutators change that list in place and fire a full data-changed event. contains and
 * checkNewUserNumber scan user numbers to find duplicates or a number above all existing ones.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.vo.Control;

import java.util.List;

public class RemoteControlTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -7679914045972337960L;

    public RemoteControlTableModel(List<Object> list) {
        setList(list);
        // Four columns correspond to cases 0 to 3 of getValueAt and getColumnName.
        setColumnCount(4);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Control vo = (Control) getList().get(rowIndex);
        switch (columnIndex) {
        case 0:
            return vo.getSerial();
        case 1:
            return vo.getUserNumber();
        case 2:
            // The access mode becomes an eight-element boolean array, and only element 0 decides
            // blocked versus permitted.
            boolean[] block = ByteUtil.intToBoolArray(vo.getAccessMode().intValue(), 8);
            return (block[0] ? BundleUtil.getString("ipass.user.remote.control.table.block") : BundleUtil.getString("ipass.user.remote.control.table.permited"));
        case 3:
            // A null or false first flag shows an empty cell; only true shows the principal label.
            Boolean first = new Boolean(true);
            return (first.equals(vo.getFirst()) ? BundleUtil.getString("ipass.user.remote.control.table.model.principal") : "");
        default:
            return "";
        }
    }

    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.user.remote.control.table.model.number");
        case 1:
            return BundleUtil.getString("ipass.user.remote.control.table.model.user.number");
        case 2:
            return BundleUtil.getString("ipass.user.remote.control.table.model.access.type");
        case 3:
            return BundleUtil.getString("ipass.user.remote.control.table.model.principal");
        default:
            return "";
        }

    }

    public void addVo(Object vo) {
        getList().add((Control) vo);
        fireTableDataChanged();
    }

    public Control getVo(int row) {
        return (Control) getList().get(row);
    }

    public boolean remove(Object object) {
        boolean flag = getList().remove(object);
        fireTableDataChanged();
        return flag;
    }

    public void clear() {
        getList().clear();
        fireTableDataChanged();
    }

    /**
     * Compares int values, so Number objects of different types holding the same integer match.
     */
    public boolean contains(Number id) {

        for (int i = 0; i < getList().size(); i++) {
            if (((Control) getList().get(i)).getUserNumber().intValue() == id.intValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The result is the requested number if all existing user numbers are below it, otherwise one
     * more than the highest. Passes repeat until none raises value. Example: with user numbers 2
     * and 9 and a request of 5, the first pass reaches 10 and the second finds nothing, so 10 is
     * returned. A request of 12 returns 12.
     */
    public Number checkNewUserNumber(Number number) {
        Number value = number.intValue();
        boolean ok = false;

        while (true) {
            ok = false;
            for (int i = 0; i < getList().size(); i++) {
                Control card = ((Control) getList().get(i));
                if (card.getUserNumber().intValue() >= value.intValue()) {
                    value = card.getUserNumber().intValue() + 1;
                    ok = true;
                }
            }
            if (!ok) {
                return value;
            }
        }
    }

}
