/*
 * Lists operators and handles left clicks on the action columns for an OperatorsDialog, with a
 * wait cursor on the dialog during handling. A delete click sends the operator to the server
 * through SocketDispatcher and removes the row only if the response is accepted. An edit click
 * hands the operator to the dialog. The permission checks match the cells OperatorCellRenderer
 * blanks, so clicking a hidden action does nothing.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.OperatorsDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Operator;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class OperatorTable extends JTable {

    private static final long serialVersionUID = -8363941203795131631L;

    private OperatorTableModel tableModel = null;
    /**
     * Used only to look up the edit and delete column indexes; getCellRenderer creates a new
     * renderer for drawing.
     */
    private OperatorCellRenderer cellRenderer = new OperatorCellRenderer();

    private List<Object> list = null;
    private OperatorsDialog _operatorsDialog = null;

    public OperatorTable(ArrayList<Object> list, OperatorsDialog operatorsDialog) {
        this.list = list;

        _operatorsDialog = operatorsDialog;

        this.init();
    }

    private void init() {

        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setModel(getOperatorTableModel());

        // Widths are set for data columns 0 to 3 only.
        this.getColumnModel().getColumn(0).setPreferredWidth(150);
        this.getColumnModel().getColumn(1).setPreferredWidth(150);
        this.getColumnModel().getColumn(2).setPreferredWidth(118);
        this.getColumnModel().getColumn(3).setPreferredWidth(100);
        this.setRowHeight(28);
        this.setGridColor(ColorsConstant.TABLE_GRID);
        this.getTableHeader().setReorderingAllowed(false);

        this.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent event) {
                if (event.getButton() == MouseEvent.BUTTON1) {
                    _operatorsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    int column = ((JTable) event.getSource()).getSelectedColumn();
                    int row = ((JTable) event.getSource()).getSelectedRow();
                    Operator vo = (Operator) getOperatorTableModel().getVo(row);

                    if (cellRenderer.getColumnDelete() == column) {
                        // Operator 1 and the logged-in operator, compared with equals, cannot be
                        // deleted.
                        if((vo.getOperatorId().intValue() != 1) && !ClientSession.getOperator().equals(vo)) {

                            // The dialog must still know the operator id before the user is asked;
                            // confirm returns 0 for yes.
                            if (_operatorsDialog.exist(vo.getOperatorId())
                                    && (CommonGuiUtil.confirm("ipass.msg.confirmRemoveOperator", "ipass.label.Operator") == 0)) {

                                // 3 is the delete operation code
                                Package response = SocketDispatcher.request(vo, 3);

                                boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Operator", false);

                                // Only an accepted response removes the row, so a failed server
                                // delete leaves the table unchanged.
                                if (isCorrect) {
                                    tableModel.delete(vo);
                                }
                            }
                        }
                    }
                    else if (cellRenderer.getColumnEdit() == column) {
                        // Operator 1 can edit anyone; other operators can edit everyone except
                        // operator 1.
                        if(ClientSession.getOperator().getOperatorId().intValue() == 1 || vo.getOperatorId().intValue() != 1) {
                            _operatorsDialog.edit(vo);
                        }
                    }

                    // The cursor is restored after every branch, including clicks outside the
                    // action columns.
                    _operatorsDialog.setCursor(Cursor.getDefaultCursor());
                }
            }
        });
    }

    public OperatorTableModel getOperatorTableModel() {
        if (tableModel == null)
            tableModel = new OperatorTableModel(list);

        return tableModel;
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        return new OperatorCellRenderer();
    }
}
