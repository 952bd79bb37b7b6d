package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.LevelDialog;
import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Level;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Tabla que lista los niveles del sistema
 */
public class LevelTable extends JTable {

  private static final long serialVersionUID = -8363941203795131631L;

  /** modelo de datos. */
  private LevelTableModel tableModel = null;

  /** renderizador de celdas. */
  private LevelCellRenderer cellRenderer = new LevelCellRenderer();

  /**
   * Lista de niveles
   */
  private List<Object> list = null;

  /**
   * Used for the existence check, for editing and for the wait cursor.
   */
  private LevelDialog dialog = null;

  /**
   * constructor.
   * 
   * @param levelList
   *          Lista de niveles
   * @param dialog
   *          Dialogo que contiene la tabla
   */
  public LevelTable(final ArrayList<Object> levelList, LevelDialog dialog) {
    list = levelList;
    this.dialog = dialog;
    init();

  }

  /**
   * Inicializa.
   */
  private void init() {

    // The selection mode is left at the JTable default, so getSelectedRow in the listener returns
    // the lowest selected row.
    setModel(getTableModel());

    // Establezco el tamano por defecto de las columnas
    getColumnModel().getColumn(0).setPreferredWidth(176);
    getColumnModel().getColumn(1).setPreferredWidth(350);

    setRowHeight(28);
    setGridColor(ColorsConstant.TABLE_GRID);

    getTableHeader().setReorderingAllowed(false);

    addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1) {
          // The wait cursor goes on before any work and is reset at the end of this branch,
          // whichever column was clicked.
          dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
          final int column = ((JTable) e.getSource()).getSelectedColumn();
          final int row = ((JTable) e.getSource()).getSelectedRow();
          final Level vo = (Level) getTableModel().getVo(row);
          // Level 1 can never be removed or edited from the table, in line with the blank cells
          // drawn by LevelCellRenderer.
          if (cellRenderer.getColumnDelete() == column && vo.getLevelId().intValue() != 1) {
            // Removal is offered only when the dialog's exist check passes for this id. Otherwise
            // the click does nothing.
            if (dialog.exist(vo.getLevelId())) {
              // El nivel 1 es el nivel por defecto, el cual no puede ser eliminado
              if (CommonGuiUtil.confirm("ipass.msg.confirmRemoveLevel", "ipass.label.level") == 0) { //$NON-NLS-1$
                // Same request code 3 as HolidayTable uses for its removals.
                final com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(vo, 3);
                boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.level", false); //$NON-NLS-1$
                // The model drops the row only after the server response is accepted.
                if (isCorrect)
                  tableModel.delete(vo);
              }
            }
          } else if (cellRenderer.getColumnEdit() == column && vo.getLevelId().intValue() != 1) {
            // The dialog receives vo.clone() rather than the row object itself.
            dialog.edit(vo.clone());
          }
          dialog.setCursor(Cursor.getDefaultCursor());
        }
      }

    });

  }

  /**
   * retorna modelo de datos.
   * 
   * @return modelo de datos.
   */
  public LevelTableModel getTableModel() {
    if (tableModel == null)
      tableModel = new LevelTableModel(list);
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
    // A new renderer is made for every cell. The cellRenderer field only supplies the edit and
    // delete column numbers.
    return new LevelCellRenderer();
  }

  /**
   * Returns the list given to the constructor, which the model also holds until its setList
   * replaces it.
   */
  public List<Object> getList() {
    return list;
  }

}
