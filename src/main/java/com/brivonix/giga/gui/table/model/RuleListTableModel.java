/*
 * Shows a list of Rule objects as a one-column table whose cells are rule names, with a single
 * localized header from BundleUtil. The constructor stores the list and column count through
 * JTableModelGiga, and getVo and getValueAt both read that list by row index.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Rule;

import java.util.List;

/**
 * Single-column model listing Rule names.
 */
public class RuleListTableModel extends JTableModelGiga {

    private static final long serialVersionUID = -3278665460269656242L;

    public RuleListTableModel(List<Object> list) {
        setList(list);
        setColumnCount(1);
    }

    /**
     * The cast makes a non-Rule element fail with ClassCastException when its row is read.
     */
    @Override
    public Object getVo(int row) {
        return (Rule) getList().get(row);
    }

    @Override
    public Object getValueAt(int row, int column) {
        Rule vo = (Rule) getList().get(row);
        switch (column) {
        case 0:
            return vo.getName();
        // Any column other than 0 gives empty text.
        default:
            return "";
        }
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
        case 0:
            return BundleUtil.getString("ipass.rule.table.model.column.rule");
        default:
            return "";
        }
    }
}
