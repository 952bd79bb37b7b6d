package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Level;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * modelo de tabla para niveles
 */
public class LevelTableModel extends AbstractTableModel {

  private static final long serialVersionUID = -2512767922846162740L;

  /**
   * Lista de niveles a desplegar
   */
  private List<Object> list = null;

  /**
   * constructor.
   * 
   * @param levelList
   *          Lista de niveles
   */
  public LevelTableModel(final List<Object> levelList) {
    list = levelList;

  }

  /**
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  @Override
  public int getColumnCount() {
    // The four columns are name, description, and the empty columns 2 and 3, which
    // LevelCellRenderer uses for edit and delete.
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
    // Throws ClassCastException if the list holds anything other than a Level.
    return (Level) list.get(row);
  }

  /**
   * Adiciona o ediciona un vo
   * 
   * @param vo
   *          Objeto a insertar
   */
  public void addVo(Object vo) {
    // indexOf uses the element's equals, so an edited level equal to an existing one replaces it
    // in place.
    int row = list.indexOf(vo);
    if (row == -1) {
      // Si es un nuevo registro
      list.add(vo);
    } else
      // Si es edicion
      list.set(row, vo);

    this.fireTableDataChanged();
  }

  /**
   * Realiza el borrado logico
   * 
   * @param vo
   *          objeto con datos para borrar.
   */
  public void delete(Object vo) {
    // Removes only the first equal element. If nothing matches, the event still fires.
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
    Level vo = (Level) list.get(row);
    switch (column) {
    case 0:// name
      return vo.getName();
    case 1:// description
      return vo.getDescription();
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
      return BundleUtil.getString("ipass.label.name"); //$NON-NLS-1$
    case 1:
      return BundleUtil.getString("ipass.label.description"); //$NON-NLS-1$

    case 2:
      return ""; //$NON-NLS-1$
    case 3:
      return ""; //$NON-NLS-1$
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Cambia la lista de niveles
   * 
   * @param obj
   *          Lista de niveles.
   */
  public void setList(final ArrayList<Object> obj) {
    // The given list is used as is. LevelTable.getList keeps returning the list the table was
    // built with.
    this.list = obj;
    this.fireTableDataChanged();
  }

}
