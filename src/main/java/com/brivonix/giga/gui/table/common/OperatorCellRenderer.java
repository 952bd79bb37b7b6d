/*
 * Blanks the delete and edit action cells of the operator table according to the logged-in
 * operator. Operator id 1 and the current session operator get no delete cell. Operator 1's edit
 * cell is hidden unless the session operator is operator 1. All other cells are drawn by
 * AbstractCellRenderer.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.vo.Operator;

import java.awt.Component;

import javax.swing.JTable;

public class OperatorCellRenderer extends AbstractCellRenderer {

    private static final long serialVersionUID = 291180774270224900L;

    public int getColumnDelete() {
        return 5;
    }

    public int getColumnEdit() {
        return 4;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        OperatorTableModel opTableModel = (OperatorTableModel) table.getModel();

        Operator op = (Operator) opTableModel.getVo(row);

        int opId = op.getOperatorId().intValue();
        int sessionId = ClientSession.getOperator().getOperatorId().intValue();

        // Example: with session operator 7, the delete cells of rows for operators 1 and 7 are
        // blank.
        if ((column == this.getColumnDelete()) && ((op.getOperatorId().intValue() == 1) || (opId == sessionId))) {
            this.setText("");

            return this;
        }

        // Because opId is 1 here, the edit cell is blank only when the session operator is someone
        // other than 1.
        if ((column == this.getColumnEdit()) && ((opId == 1) && (opId != sessionId))) {
            this.setText("");

            return this;
        }

        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
