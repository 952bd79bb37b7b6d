package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Holiday;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * modelo de tabla para feriados
 */
public class HolidayTableModel extends AbstractTableModel {

  private static final long serialVersionUID = -2512767922846162740L;

  /**
   * Lista de feriados a desplegar
   */
  private List<Object> list = null;

  /**
   * constructor.
   * 
   * @param holidayList
   *          Lista de feriados
   */
  public HolidayTableModel(final List<Object> holidayList) {
    list = holidayList;

  }

  /**
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  @Override
  public int getColumnCount() {
    // The four columns are day, month, name, and a value-less column 3 that the renderer uses for
    // the delete icon.
    return 4;
  }

  /**
   * @see javax.swing.table.TableModel#getRowCount()
   */
  @Override
  public int getRowCount() {
    // The list must not be null. An empty list gives an empty table.
    return list.size();
  }

  /**
   * Retorna un ojeto por numero de fila
   * 
   * @param row
   *          numero de fila
   */
  public Object getVo(int row) {
    // Throws ClassCastException if the list holds anything other than a Holiday.
    return (Holiday) list.get(row);
  }

  /**
   * Adiciona un vo
   * 
   * @param vo
   *          Objeto a insertar
   */
  public void addVo(Object vo) {
    // indexOf uses the element's equals. A holiday equal to an existing one replaces it in place
    // instead of being added twice.
    int row = list.indexOf(vo);
    if (row == -1) {
      // Si es un nuevo registro
      list.add(vo);
    } else
      // Si es edicion
      list.set(row, vo);

    // A full data-changed event is fired because a row may have been either added or replaced.
    this.fireTableDataChanged();
  }

  /**
   * Realiza el borrado logico
   * 
   * @param vo
   *          objeto con datos para borrar.
   */
  public void delete(Object vo) {
    // Removes only the first equal element. If nothing matches, the list is unchanged but the
    // event still fires.
    list.remove(vo);
    this.fireTableDataChanged();
  }

  /**
   * Realiza la edición del objeto.
   * 
   * @param index
   *          indice del objeto.
   * @param vo
   *          el objeto a modificarse.
   */
  public void setVo(int index, Object vo) {
    list.set(index, vo);
    this.fireTableDataChanged();
  }

  /**
   * Retorna el valor para una columna dada
   * 
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  @Override
  public Object getValueAt(int row, int column) {
    Holiday vo = (Holiday) list.get(row);
    switch (column) {
    case 0:// day
      return vo.getDay();
    case 1:// month
      // The month label key is built from the month number, e.g. month 3 gives
      // "ipass.label.month.3".
      return BundleUtil.getString("ipass.label.month." + vo.getMonth());
    case 2:// name
      return vo.getName();
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Retorna el nombre d la Columna de Acuerdo al numeroColumna indicado
   * 
   * @see javax.swing.table.AbstractTableModel#getColumnName(int)
   */
  @Override
  public String getColumnName(int column) {
    switch (column) {
    case 0:
      return BundleUtil.getString("ipass.label.day");
    case 1:
      return BundleUtil.getString("ipass.label.month");
    case 2:
      return BundleUtil.getString("ipass.label.name");

    case 3:
      return ""; //$NON-NLS-1$
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Cambia la lista de feriados
   * 
   * @param obj
   *          Lista de feriados.
   */
  public void setList(final ArrayList<Object> obj) {
    // The given list is used as is, not copied. HolidayTable's own list field still refers to the
    // earlier list.
    this.list = obj;
    this.fireTableDataChanged();
  }

}
