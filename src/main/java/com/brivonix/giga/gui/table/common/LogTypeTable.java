package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.dialog.LogTypeDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.vo.LogType;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Table to list the log types of the system
 */
public class LogTypeTable extends JTable {

  private static final long serialVersionUID = -6277190422280963162L;

  /** data model. */
  private LogTypeTableModel tableModel = null;

  /** cell renderer. */
  private LogTypeCellRenderer cellRenderer = new LogTypeCellRenderer();

  /** Dialog which contains the table */
  private LogTypeDialog logTypeDialog = null;

  /**
   * List of log types
   */
  private List<Object> list = null;

  /**
   * constructor.
   * 
   * @param logTypeList
   *          Log types list
   * @param logTypeDialog
   *          Dialog which contains the table
   */
  public LogTypeTable(ArrayList<Object> logTypeList, LogTypeDialog logTypeDialog) {
    list = logTypeList;
    this.logTypeDialog = logTypeDialog;
    init();
  }

  /**
   * Initialize component.
   */
  private void init() {
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    setModel(getLogTypeTableModel());

    // Default size of columns
    getColumnModel().getColumn(0).setPreferredWidth(300);
    getColumnModel().getColumn(1).setPreferredWidth(300);
    getColumnModel().getColumn(2).setPreferredWidth(80);
    getColumnModel().getColumn(3).setPreferredWidth(250);
    // Column 4 is kept narrow because LogTypeCellRenderer draws it as a color swatch.
    getColumnModel().getColumn(4).setPreferredWidth(45);

    setRowHeight(28);
    setGridColor(ColorsConstant.TABLE_GRID);

    getTableHeader().setReorderingAllowed(false);

    addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
          // The wait cursor is set before the row lookup and always reset at the end of this
          // branch.
          logTypeDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          final int column = ((JTable) e.getSource()).getSelectedColumn();
          final int row = ((JTable) e.getSource()).getSelectedRow();
          final LogType vo = row < 0 ? null : (LogType) getLogTypeTableModel().getVo(row);

          // Only clicks in the edit column open the dialog. Clicks anywhere else just toggle the
          // cursor.
          if (row >= 0 && cellRenderer.getColumnEdit() == column) {
            // The dialog receives vo.clone() rather than the row object itself.
            logTypeDialog.edit(vo.clone());
          }

          logTypeDialog.setCursor(Cursor.getDefaultCursor());
        }
      }

    });

  }

  /**
   * returns data model.
   * 
   * @return data model.
   */
  public LogTypeTableModel getLogTypeTableModel() {
    if (tableModel == null) {
      tableModel = new LogTypeTableModel(list);
    }
    return tableModel;

  }

  /**
   * returns cell renderer.
   * 
   * @param row
   *          row
   * @param column
   *          column
   * @return default cell renderer
   */
  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    // A new renderer is made for every cell. The cellRenderer field is only used for the edit
    // column number.
    return new LogTypeCellRenderer();
  }

}
