/*
 * JTable with one row per controller, backed by TableControllerPortModelOld, which reads this
 * table's list. init sets fixed column widths, puts a SubTablePortEditor on column 0 and adds two
 * mouse listeners. Hovering over column 3 shows a hand cursor and a tooltip, and clicking it opens
 * a HierarchyTimeZoneDialog for that row. Clicking column 1 or 2 flips the checked flag of all of
 * that controller's doors. Every cell is drawn by a new TableControllerPortRenderer.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.gui.dialog.HierarchyTimeZoneDialog;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

public class TableControllerPortOld extends JTable {

    private static final long serialVersionUID = 3552550195730092198L;

    /**
     * Built lazily by getTableModel, which init calls through setModel.
     */
    private TableControllerPortModelOld tableModel = null;

    /**
     * Shared with the model and the renderer through getList; setList replaces it without telling
     * the model.
     */
    private List<Controller> list = null;

    private HierarchyTimeZoneDialog timeZoneDialog = null;

    private JDialog _dialog = null;

    public TableControllerPortOld(JDialog dialog, List<Controller> list) {
        super();
        this.list = list;
        this._dialog = dialog;
        // list and _dialog are set before init because the model and the listeners read them.
        init();
    }

    private void init() {
        setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setModel(getTableModel());
        int i = 0;
        // Preferred widths in column order are 190, 170, 60 and 120 pixels; i counts up so each
        // width lands on the next column.
        getColumnModel().getColumn(i++).setPreferredWidth(190);
        getColumnModel().getColumn(i++).setPreferredWidth(170);
        getColumnModel().getColumn(i++).setPreferredWidth(60);
        getColumnModel().getColumn(i++).setPreferredWidth(120);
        getTableHeader().setReorderingAllowed(false);

        // Column 0 is edited through SubTablePortEditor, which matches the model marking only that
        // column editable.
        getColumnModel().getColumn(0).setCellEditor(new SubTablePortEditor());

        addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
            }
            public void mouseMoved(MouseEvent event) {
                // Outside any column, columnAtPoint gives -1, which takes the else branch and
                // restores the default cursor.
                int column = ((JTable) event.getSource()).columnAtPoint(event.getPoint());
                if (column == 3) {
                    ((JTable) event.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
                    ((JTable) event.getSource()).setToolTipText(BundleUtil
                            .getString("ipass.hierarchychooseform.timezone.tooltip"));
                } else {
                    ((JTable) event.getSource()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    ((JTable) event.getSource()).setToolTipText(null);
                }
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
                // The click is located by the current selection, not the mouse point, and the
                // selection is cleared once row and column are read.
                int column = ((JTable) event.getSource()).getSelectedColumn();
                int row = ((JTable) event.getSource()).getSelectedRow();
                clearSelection();
                if (column == 3) {
                    // The returned dialog is not used here; it is built with this table, the row
                    // and that controller's time zones.
                    getTimeZoneDialog(row);
                }
                // clicking the name or model toggles all doors of the controller
                if (column == 1 || column == 2) {
                    Controller aux = list.get(row);
                    // The first door's state decides the direction for all doors. A controller
                    // with no doors has nothing to toggle.
                    if (!aux.getDoors().isEmpty() && aux.getDoors().get(0).isChecked()) {
                        for (Doors door : aux.getDoors()) {
                            door.setChecked(false);
                        }
                    } else {
                        for (Doors door : aux.getDoors()) {
                            door.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    public TableControllerPortModelOld getTableModel() {
        if (tableModel == null) {
            // The model is given this table so it reads rows through getList.
            tableModel = new TableControllerPortModelOld(this);
        }
        return tableModel;
    }

    public Object getValueAt(int row, int column) {
        if (column == 0) {
            // Column 0 asks the model with the row and column exactly as given; other columns take
            // JTable's usual lookup.
            return getTableModel().getValueAt(row, column);
        } else {
            return super.getValueAt(row, column);
        }
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        // A new renderer is created for every cell on each call.
        return new TableControllerPortRenderer(this);
    }

    public void setList(List<Controller> list) {
        this.list = list;
    }

    public List<Controller> getList() {
        return this.list;
    }

    public HierarchyTimeZoneDialog getTimeZoneDialog(int row){
        // The dialog gets the owner dialog, this table, the row index, the controller's list of
        // time zones and its current time zone.
        timeZoneDialog = new HierarchyTimeZoneDialog(_dialog, this, row, list.get(row).getTimeZones(), list.get(row).getTimeZone());
        return timeZoneDialog;
    }
}
