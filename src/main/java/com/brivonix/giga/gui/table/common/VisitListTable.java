/*
 * Shows a list of visits in a table and acts on left clicks in three action columns, whose indices
 * come from a VisitCellRenderer: delete, extend and cancel. A delete asks for confirmation, sends
 * the visit through SocketDispatcher with request code 3, and only on a successful response
 * removes the visit's alarm and its row. A cancel asks for a reason, appends it to the visit's
 * description and sends the same request, with the same cleanup on success. An extend fills the
 * parent dialog's extend dialog with the visit and shows it. The dialog shows a wait cursor while
 * a click is handled.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.VisitListDialog;
import com.brivonix.giga.gui.form.visit.VisitAlarmManager;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla de definicion de las visitas.
 *
 */
public class VisitListTable extends JTable {

    /**
     * 
     */
    private static final long serialVersionUID = -5332778384999180970L;
    /**
     * Built lazily by getTableModel from _list, so the model works on the same list object the
     * constructor was given.
     */
    private VisitListTableModel _tableModel = null;
    /**
     * Used only to read which column indices hold the delete, extend and cancel actions; painting
     * uses the renderers from getCellRenderer.
     */
    private VisitCellRenderer _cellRenderer = new VisitCellRenderer();
    private List<Object> _list = null;
    private VisitListDialog _dialog = null;

    /**
     * Constructor.
     * @param list Listado de items.
     * @param dialog Dialogo padre.
     */
    public VisitListTable(List<Object> list, VisitListDialog dialog) {
        super();
        _list = list;
        _dialog = dialog;
        init();
    }

    /**
     * Metodo de inicializacion variables.
     */
    private void init() {
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setModel(getTableModel());
        int i = 0;
        // Nine widths are set, matching the model's nine columns: six data columns at 100 and
        // three action columns at 1.
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(100);
        getColumnModel().getColumn(i++).setPreferredWidth(1);
        getColumnModel().getColumn(i++).setPreferredWidth(1);
        getColumnModel().getColumn(i++).setPreferredWidth(1);
        setRowHeight(28);
        setGridColor(ColorsConstant.TABLE_GRID);
        // The click handler compares view column indices with the renderer's fixed action indices,
        // so moving columns would send clicks to the wrong action.
        getTableHeader().setReorderingAllowed(false);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                if (event.getButton() == MouseEvent.BUTTON1) {
                    _dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Row and column come from the click point, not from the current selection, so
                    // multiple selection does not affect which visit is acted on.
                    int row = ((JTable) event.getSource()).rowAtPoint(event.getPoint());
                    Object vo = getTableModel().getObject(row);
                    int column = ((JTable) event.getSource()).columnAtPoint(event.getPoint());
                    if (column == _cellRenderer.getColumnDelete()) {
                        if (CommonGuiUtil.confirm(
                                "ipass.msg.confirmRemoveVisit", "ipass.label.visit") == JOptionPane.YES_OPTION) {
                            // The alarm and the row are removed only when processResponse reports
                            // success, so a failed request leaves the table and alarms as they
                            // were.
                            Package response = SocketDispatcher.request(vo, 3);
                            boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);
                            if (isCorrect) {
                                VisitAlarmManager.getInstance().removeAlarm((Visit) vo);
                                getTableModel().delete(vo);
                            }
                        }
                    } else if (column == _cellRenderer.getColumnExtend()) {
                        // The fields are filled before the dialog is shown, so it opens with this
                        // visit's data.
                        _dialog.getPanelList().getVisitExtendDialog().setFields((Visit) vo);
                        _dialog.getPanelList().getVisitExtendDialog().setVisible(true);
                    } else if (column == _cellRenderer.getColumnCancel()) {
                        // showInputDialog returns null when the user cancels, and then nothing is
                        // changed or sent.
                        String description =
                            (String) JOptionPane.showInputDialog(_dialog, BundleUtil
                                    .getMsg("ipass.visit.canceled")
                                    + " ", BundleUtil.getString("ipass.label.visit"), JOptionPane.WARNING_MESSAGE);
                        if (description != null) {
                            // A blank or whitespace-only reason only shows an error message, and
                            // nothing is sent.
                            if (description.trim().length() > 0) {
                                // For a description of Reunion and a reason of lluvia, the result
                                // is Reunion, a newline, the localized cancel message, a space and
                                // lluvia. A null description counts as empty, so the text then
                                // begins with the newline.
                                String temp =
                                    (((Visit) vo).getDescription() != null ? ((Visit) vo).getDescription() : "") + "\n" + BundleUtil.getMsg("ipass.visit.canceled")
                                            + " " + description;
                                ((Visit) vo).setDescription(temp);
                                // Uses the same request code as delete.
                                Package response = SocketDispatcher.request(vo, 3);
                                boolean isCorrect =
                                    CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);
                                if (isCorrect) {
                                    VisitAlarmManager.getInstance().removeAlarm((Visit) vo);
                                    getTableModel().delete(vo);
                                }
                            } else {
                                JOptionPane.showMessageDialog(_dialog, BundleUtil
                                        .getMsg("ipass.visit.canceled.need.description"), BundleUtil
                                        .getString("ipass.label.visit"), JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                    // Runs after whichever branch was taken, including a click outside every
                    // action column.
                    _dialog.setCursor(Cursor.getDefaultCursor());
                }
            }
        });

    }

    /**
     * Modelo de la tabla.
     */
    public VisitListTableModel getTableModel() {
        // The model's delete removes items from this shared list, so the caller's list loses them
        // too, until setList replaces it.
        if (_tableModel == null) {
            _tableModel = new VisitListTableModel(_list);
        }
        return _tableModel;
    }

    /* (non-Javadoc)
     * @see javax.swing.JTable#getCellRenderer(int, int)
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // A new renderer is built for every cell; the _cellRenderer field plays no part in
        // painting.
        return new VisitCellRenderer();
    }

}
