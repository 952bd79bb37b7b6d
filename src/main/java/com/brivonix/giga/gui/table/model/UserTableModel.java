/*
 * Shows User records in a four-column table of name, CPF, description and phone, with headers from
 * the resource bundle.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.User;

import java.util.List;

public class UserTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -8308118377361814605L;

    public UserTableModel(List<Object> list) {
        setColumnCount(4);
        setList(list);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Rows are fetched through the base class getVo and must be User objects.
        User vo = (User) getVo(row);
        switch (column) {
        case 0:
            return vo.getName();
        case 1:
            return vo.getCpf();
        case 2:
            return vo.getDescription();
        case 3:
            return vo.getTel();
        default:
            // An unknown column gives null here, while the headers give an empty string.
            return null;
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.user.table.model.column.user.name");
        case 1:
            return BundleUtil.getString("ipass.user.table.model.column.document");
        case 2:
            return BundleUtil.getString("ipass.user.table.model.column.description");
        case 3:
            return BundleUtil.getString("ipass.user.table.model.column.phone");
        default:
            return "";
        }
    }

}
