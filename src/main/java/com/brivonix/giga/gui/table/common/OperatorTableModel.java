/*
 * Shows Operator objects with name, description, email and CPF in columns 0 to 3, plus two empty,
 * untitled columns (4 and 5) used for edit and delete. The list is held by reference. addVo
 * upserts by equals, and delete, setVo and setList change the list, each firing a full
 * data-changed event.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Operator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class OperatorTableModel extends AbstractTableModel {

    private static final long serialVersionUID = -2512767922846162740L;

    private List<Object> list = null;

    public OperatorTableModel(List<Object> list) {
        this.list = list;
    }

    public int getColumnCount() {
        return 6;
    }

    public int getRowCount() {
        // There is no null check, so the list must be set before the table asks for rows.
        return list.size();
    }

    public Object getVo(int row) {
        return ( Operator )list.get(row);
    }

    public void addVo(Object object) {
        // Equality decides between replacing an existing entry and appending a new one.
        int row = list.indexOf(object);

        if (row == -1)
            list.add(object);
        else
            list.set(row, object);

        fireTableDataChanged();
    }

    public void delete(Object object) {
        list.remove(object);
        fireTableDataChanged();
    }

    /**
     * index must lie within the list; the entry at that position is overwritten.
     */
    public void setVo(int index, Object object) {
        list.set(index, object);
        fireTableDataChanged();
    }

    public Object getValueAt(int row, int column) {
        Operator vo = (Operator) list.get(row);

        switch (column) {
        case 0:
            return vo.getName();
        case 1:
            return vo.getDescription();
        case 2:
            return vo.getEmail();
        case 3:
            return vo.getCpf();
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
            return BundleUtil.getString("ipass.label.email");
        case 3:
            return BundleUtil.getString("ipass.label.cpf");
        // The action columns get blank headers.
        case 4:
            return "";
        case 5:
            return "";
        default:
            return "";
        }

    }

    public void setList(ArrayList<Object> obj) {
        this.list = obj;
        fireTableDataChanged();
    }

}
