package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.vo.Level;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Clase que define la plantilla de visualizacion de cada una de las celdas de la tabla.
 */
public class LevelCellRenderer extends AbstractCellRenderer {

  private static final long serialVersionUID = 7864436672282521589L;

  /**
   * Retorna el numero de columna que identifica la columna de borrar
   * 
   * @return Numero de columna borrar
   */
  @Override
  public int getColumnDelete() {
    // Must match the column checked by LevelTable's click handler for removal.
    return 3;
  }

  /**
   * Retorna el numero de columna que identifica la columna de Editar
   * 
   * @return Numero de columna editar
   */
  @Override
  public int getColumnEdit() {
    // Must match the column checked by LevelTable's click handler for editing.
    return 2;
  }

  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,java.lang.Object,boolean, boolean, int, int)
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The table's model must be a LevelTableModel, or this cast throws.
    LevelTableModel model = (LevelTableModel) table.getModel();
    Level vo = (Level) model.getVo(row);
    // Level 1 shows neither a delete nor an edit icon. LevelTable likewise ignores clicks on those
    // cells for that level.
    if (column == getColumnDelete() && vo.getLevelId().intValue() == 1) {
      setText(""); //$NON-NLS-1$
      return this;
    }
    if (column == getColumnEdit() && vo.getLevelId().intValue() == 1) {
      setText(""); //$NON-NLS-1$
      return this;
    }
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

  }

}
