/*
 * Adapts a list of Control records to a four-column table showing serial, user number, blocked or
 * permitted state, and a principal marker. Rows are read straight from the list kept by the base
 * class and cast to Control on each access. Each mutator (addVo, remove, clear) edits that same
 * list and then fires a full data-changed event so any attached view redraws. contains and
 * checkNewUserNumber scan the same list to test or choose user numbers.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ByteUtil;
import com.brivonix.gigautil.vo.Control;

import java.util.List;

public class RemoteControlTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -7679914045972337960L;

    public RemoteControlTableModel(List<Object> list) {
        setList(list);
        setColumnCount(4);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element must be a Control; any other type throws ClassCastException here.
        Control vo = (Control) getList().get(rowIndex);
        switch (columnIndex) {
        case 0:
            return vo.getSerial();
        case 1:
            return vo.getUserNumber();
        case 2:
            // Bit 0 of the access mode tells whether the remote control is blocked.
            boolean[] block = ByteUtil.intToBoolArray(vo.getAccessMode().intValue(), 8);
            return block[0] ? BundleUtil.getString("ipass.user.remote.control.table.block") : BundleUtil.getString("ipass.user.remote.control.table.permited");
        case 3:
            // Calling equals on a true Boolean means a null getFirst value gives an empty cell
            // instead of a NullPointerException.
            Boolean first = new Boolean(true);
            return first.equals(vo.getFirst()) ? BundleUtil.getString("ipass.user.remote.control.table.model.principal") : "";
        default:
            return "";
        }
    }

    @Override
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

    @Override
    public void addVo(Object vo) {
        // The cast runs before add, so a non-Control argument throws and leaves the list
        // unchanged.
        getList().add((Control) vo);
        fireTableDataChanged();
    }

    @Override
    public Control getVo(int row) {
        return (Control) getList().get(row);
    }

    public boolean remove(Object vo) {
        // Removal uses the list's equals and drops only the first match; the event below fires
        // even when nothing was removed.
        boolean removed = getList().remove(vo);
        fireTableDataChanged();
        return removed;
    }

    @Override
    public void clear() {
        getList().clear();
        fireTableDataChanged();
    }

    /**
     * @param id user number.
     * @return true if exist any remote control for this user with this number; otherwise false.
     */
    public boolean contains(Number id) {
        for (int i = 0; i < getList().size(); i++) {
            // Values are compared as int, so Number subclasses with equal values match; a null id
            // throws.
            if (((Control) getList().get(i)).getUserNumber().intValue() == id.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Provide the next available number.
     * 
     * @return a number, not lower than the given one, that no remote control in the list uses.
     */
    public Number checkNewUserNumber(Number number) {
        // Repeats full passes, raising value past any user number at or above it, until a pass
        // changes nothing. Example with numbers 3, 5, 4 and start 4: 5 raises it to 6, 4 is now
        // below, and the next pass finds nothing at 6 or above, so 6 is returned.
        Number value = number.intValue();
        boolean ok = false;
        do {
            ok = false;
            for (int i = 0; i < getList().size(); i++) {
                Control card = (Control) getList().get(i);
                if (card.getUserNumber().intValue() >= value.intValue()) {
                    value = card.getUserNumber().intValue() + 1;
                    ok = true;
                }
            }
        } while (ok);

        return value;
    }
}
