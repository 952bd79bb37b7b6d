package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * modelo de tabla para el historial de logs
 */
public class LogHistoryTableModel extends AbstractTableModel {

  private static final long serialVersionUID = -2844284039509712930L;

  /**
   * Lista de objectLog a desplegar
   */
  private List<Object> list = null;
  private SimpleDateFormat _dateFormat = null;

  /**
   * constructor.
   * 
   * @param logList
   *          Lista de Logs
   */
  public LogHistoryTableModel(final List<Object> logList) {
    list = logList;
    // Day/month/year with a 24-hour clock. One SimpleDateFormat instance serves every cell, and
    // that class is not thread-safe, so getValueAt should stay on the event thread.
    _dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); //$NON-NLS-1$

  }

  /**
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  @Override
  public int getColumnCount() {
    // The five columns are name, phone, log type, date and controller.
    return 5;
  }

  /**
   * @see javax.swing.table.TableModel#getRowCount()
   */
  @Override
  public int getRowCount() {
    return list.size();
  }

  /**
   * Retorna un ojeto por numero de fila
   * 
   * @param row
   *          numero de fila
   */
  public Object getVo(int row) {
    return (LogReport) list.get(row);
  }

  /**
   * Adiciona o ediciona un vo
   * 
   * @param vo
   *          Objeto a insertar
   */
  public void addVo(Object vo) {
    // Si supera los 150 elementos, descarto los 51 ultimos (los mas antiguos)
    if (list.size() > 150) {
      // New entries go in at index 0, so the tail holds the oldest. With 151 entries, indexes 0 to
      // 99 are kept (151 - 51 = 100), and the new entry makes 101.
      ArrayList<Object> dataTemp = new ArrayList<Object>();
      for (int n = 0; n < list.size() - 51; n++)
        dataTemp.add(list.get(n));

      // The same list object is cleared and refilled, so anyone sharing it through the table or
      // getList sees the trimmed contents.
      list.clear();
      System.gc();
      list.addAll(dataTemp);

    }
    // An entry equal to an existing one is replaced where it stands. It does not move to the top.
    int row = list.indexOf(vo);
    if (row == -1) {
      // Si es un nuevo registro
      list.add(0, vo);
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
    LogReport vo = (LogReport) list.get(row);
    switch (column) {
    case 0:// name
      return vo.getName();
    case 1:// phone
      return vo.getPhone();
    case 2:// log
      // The log value goes through BundleUtil.getLogType for its display text.
      return BundleUtil.getLogType(vo.getLog());
    case 3:// date
      // A plain Date is rebuilt from the milliseconds of getDate(). A null date throws
      // NullPointerException.
      return _dateFormat.format(new Date(vo.getDate().getTime()));
    case 4:// Controller
      return vo.getController();
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Retorna el nombre de la Columna de Acuerdo al numeroColumna indicado
   * 
   * @see javax.swing.table.AbstractTableModel#getColumnName(int)
   */
  @Override
  public String getColumnName(int column) {
    switch (column) {
    case 0:
      return BundleUtil.getString("ipass.label.name.user.log"); //$NON-NLS-1$
    case 1:
      return BundleUtil.getString("ipass.label.phone.log"); //$NON-NLS-1$

    case 2:
      return BundleUtil.getString("ipass.label.type.log"); //$NON-NLS-1$
    case 3:
      return BundleUtil.getString("ipass.label.date.log"); //$NON-NLS-1$

    case 4:
      return BundleUtil.getString("ipass.label.controller.log"); //$NON-NLS-1$
    default:
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * Cambia la lista de logs
   * 
   * @param obj
   *          Lista de logs.
   */
  public void setList(final ArrayList<Object> obj) {
    this.list = obj;
    this.fireTableDataChanged();
  }

  public List<Object> getList() {
    return list;
  }

}
