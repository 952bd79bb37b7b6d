package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Component;
import java.awt.Font;
import java.beans.Transient;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Clase que define la plantilla de visualizacion de cada una de las celdas de la tabla.
 */
public class HolidayCellRenderer extends JLabel implements TableCellRenderer {

  private static final long serialVersionUID = -6564775409352198852L;

  /**
   * Retorna el numero de columna que identifica la columna de borrar
   * 
   * @return Numero de columna borrar
   */
  public int getColumnDelete() {
    // Column 3 is the fourth model column, which HolidayTableModel leaves with no value and no
    // header, so it shows only the delete icon.
    return 3;
  }

  /**
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,java.lang.Object,boolean, boolean, int, int)
   */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // HolidayTable creates a new renderer for each cell, so the icon, alignment and tooltip set
    // here never carry over to another cell.
    if (column == getColumnDelete()) { // Si es la columna de borrar
      String pathImg = "/images/btn_delete.png";
      URL path = this.getClass().getResource(pathImg);
      Icon image = new ImageIcon(path);
      setIcon(image);
      setHorizontalAlignment(JLabel.CENTER);
      setToolTipText(BundleUtil.getString("ipass.tables.tooltip.remove")); //$NON-NLS-1$
    }
    // Alineo centralmente la columna
    if (column == 0)
      setHorizontalAlignment(JLabel.CENTER);

    // A null value shows as an empty cell. In column 3 the model returns "", so only the icon is
    // visible.
    setText((value == null) ? "" : value.toString()); //$NON-NLS-1$
    return this;

  }

  /**
   * Modifica la fuente de la tabla
   * 
   * @see javax.swing.JComponent#getFont()
   */
  @Transient
  @Override
  public Font getFont() {
    // Every cell uses this fixed font, whatever font is set on the label.
    return FontsConstant.TABLE_ROW_FONT;
  }

}
