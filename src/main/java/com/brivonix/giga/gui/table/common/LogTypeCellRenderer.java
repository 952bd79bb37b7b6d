package com.brivonix.giga.gui.table.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Clase que define la plantilla de visualizacion de cada una de las celdas de la tabla.
 */
public class LogTypeCellRenderer extends AbstractCellRenderer {

  private static final long serialVersionUID = 7086803970447561645L;

  /**
   * Cells in this column show only a background color and no text.
   */
  private final int COLUMN_COLOR = 4;

  /**
   * Constructor de clase.
   */
  public LogTypeCellRenderer() {
    // Opaque so that the background set for the color column is actually painted.
    setOpaque(true);
  }

  /**
   * Retorna el numero de columna que identifica la columna de Editar
   * 
   * @return Numero de columna editar
   */
  @Override
  public int getColumnEdit() {
    // Must match the column LogTypeTable checks before opening the edit dialog.
    return 5;
  }

  /**
   * Retorna el numero de columna que identifica la columna de borrar
   * 
   * @return Numero de columna borrar
   */
  @Override
  public int getColumnDelete() {
    return 6;
  }

  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,java.lang.Object,boolean, boolean, int, int)
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    if (column == COLUMN_COLOR) {
      if (value != null && value instanceof String) {
        String aux = (String) value;
        // The value is parsed as a decimal integer whose low 24 bits are RGB, e.g. "16711680"
        // (0xFF0000) gives red. A non-numeric string throws NumberFormatException.
        setBackground(new Color(Integer.parseInt(aux)));
      }
    } else {
      // Reset to white so no other column keeps a color-column background.
      setBackground(Color.WHITE);
      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    return this;
  }

}
