package com.brivonix.giga.gui.table.common;

import com.brivonix.giga.gui.form.simple.DetailsLogFilter;
import com.brivonix.gigautil.vo.LogReport;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Tabla que lista el historial de logs
 * 
 */
public class LogHistoryTable extends JTable {

  private static final long serialVersionUID = -8363941203795131631L;

  /** modelo de datos. */
  private LogHistoryTableModel tableModel = null;

  /**
   * Lista de logs
   */
  private List<Object> list = null;
  /**
   * One detail window is created with the table and reused for every triple click.
   */
  private DetailsLogFilter _detailsLogFilter = null;

  /**
   * constructor.
   * 
   * @param logList
   *          Lista de logs
   */
  public LogHistoryTable(final ArrayList<Object> logList) {
    list = logList;
    _detailsLogFilter = new DetailsLogFilter();
    init();

  }

  /**
   * Inicializa.
   */
  private void init() {
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setModel(getTableModel());

    // Establezco el tamano por defecto de las columnas
    getColumnModel().getColumn(0).setPreferredWidth(100);
    // The model has five columns, but only the first four get a width here. Column 4 keeps the
    // default.
    getColumnModel().getColumn(1).setPreferredWidth(120);
    getColumnModel().getColumn(2).setPreferredWidth(180);
    getColumnModel().getColumn(3).setPreferredWidth(180);

    getTableHeader().setReorderingAllowed(false);
    addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent e) {
        // Si es triple click
        if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 3) {
          // Under SINGLE_SELECTION this is the clicked row, or -1 when nothing is selected.
          final int row = ((JTable) e.getSource()).getSelectedRow();
          if (row != -1) {
            // Obtengo su instancia
            final LogReport logReport = (LogReport) getTableModel().getVo(row);
            // Completo informacion de log
            _detailsLogFilter.fillLogInfo(logReport);
            // The same window is refilled and shown again on each triple click.
            _detailsLogFilter.setVisible(true);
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
  public LogHistoryTableModel getTableModel() {
    if (tableModel == null)
      tableModel = new LogHistoryTableModel(list);
    return tableModel;

  }

}
