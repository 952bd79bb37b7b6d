package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.HolidayDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Holiday;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla que lista los feriados.
 */
public class HolidayTable extends JTable {

  private static final long serialVersionUID = -8363941203795131631L;

  /** modelo de datos. */
  private HolidayTableModel tableModel = null;

  /** renderizador de celdas. */
  private HolidayCellRenderer cellRenderer = new HolidayCellRenderer();

  /**
   * Lista de feriados
   */
  private List<Object> list = null;

  /**
   * Used to switch the wait cursor and as the parent of the access-denied alert.
   */
  private HolidayDialog dialog = null;

  // Si los componentes pueden ser editados
  private boolean _isEditable = true;

  /**
   * constructor.
   * 
   * @param holidayList
   *          Lista de feriados
   * @param dialog
   *          Dialogo que contiene la tabla
   */
  public HolidayTable(final ArrayList<Object> holidayList, HolidayDialog dialog) {
    list = holidayList;
    this.dialog = dialog;
    init();

  }

  /**
   * Inicializa.
   */
  private void init() {
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setModel(getTableModel());

    // Establezco el tamano por defecto de las columnas
    getColumnModel().getColumn(0).setPreferredWidth(80);
    getColumnModel().getColumn(1).setPreferredWidth(120);
    getColumnModel().getColumn(2).setPreferredWidth(330);

    setRowHeight(28);
    setGridColor(ColorsConstant.TABLE_GRID);

    getTableHeader().setReorderingAllowed(false);

    addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
          // Column and row come from the selection the click has just set. SINGLE_SELECTION keeps
          // it to at most one row.
          final int column = ((JTable) e.getSource()).getSelectedColumn();
          final int row = ((JTable) e.getSource()).getSelectedRow();
          final Holiday vo = (Holiday) getTableModel().getVo(row);
          if (cellRenderer.getColumnDelete() == column) {

            if (_isEditable) {
              // Only a confirm result of 0 goes ahead with the removal. Any other answer leaves
              // the row untouched.
              if (CommonGuiUtil.confirm("ipass.msg.confirmRemoveHoliday", "ipass.label.holiday") == 0) {
                dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // LevelTable uses the same request code 3 when it removes a level.
                final com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, 3);
                boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.holiday", false); //$NON-NLS-1$
                // The row leaves the model only if the server response is accepted, so the table
                // stays in line with the server.
                if (isCorrect)
                  tableModel.delete(vo);

              }
            } else {
              // Mensaje de error
              CommonGuiUtil.alertError(dialog, "ipass.msg.access.deniedToRemove.holiday", "ipass.title.warning"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // This runs in both the confirm branch and the denied branch, so the default cursor
            // always comes back after a delete-column click.
            dialog.setCursor(Cursor.getDefaultCursor());
          }
        }
      }

    });

  }

  /**
   * retorna modelo de datos.
   * 
   * @return modelo de datos.
   */
  public HolidayTableModel getTableModel() {
    // Built lazily so init and the click listener share one model. The model keeps the
    // constructor's list itself, so deletions also change the caller's list.
    if (tableModel == null)
      tableModel = new HolidayTableModel(list);
    return tableModel;

  }

  /**
   * retorna renderizador de celdas.
   * 
   * @param row
   *          row
   * @param column
   *          column
   * @return renderizador por defecto.
   */
  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    // A new renderer is made for every cell. The cellRenderer field is only used for its column
    // number.
    return new HolidayCellRenderer();
  }

  /**
   * When false, a click on the delete column shows the access-denied alert instead of the
   * confirmation.
   */
  public void setIsEditable(boolean isEditable) {
    _isEditable = isEditable;
  }

}
