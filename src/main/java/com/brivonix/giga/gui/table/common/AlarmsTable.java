/*
 * JTable for the alarm list. It wraps the given list in an AlarmTableModel built once, allows only
 * one selected row, sets widths for the five data columns, locks column order and draws every cell
 * with an AlarmCellRenderer, which adds the edit and delete icons in the last two columns.
 */
package com.brivonix.giga.gui.table.common;

import com.brivonix.gigautil.constant.ColorsConstant;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Classe construtora da tabela de alarmes
 */
public class AlarmsTable extends JTable {

	private static final long serialVersionUID = -8363941203795131631L;

	/**
	 * Built on first use by getAlarmTableModel and then reused, so init and callers share one
	 * model.
	 */
	private AlarmTableModel _tableModel = null;

	private List<Object> _list = null;

	public AlarmsTable(ArrayList<Object> list) {
		_list = list;
		init();
	}

	/**
	 * Instancia a tabela.
	 */
	private void init() {
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The model must be set before the width calls, because setting it builds the column model
		// that those calls index into.
		setModel(getAlarmTableModel());
		getColumnModel().getColumn(0).setPreferredWidth(120);
		getColumnModel().getColumn(1).setPreferredWidth(75);
		getColumnModel().getColumn(2).setPreferredWidth(75);
		getColumnModel().getColumn(3).setPreferredWidth(75);
		getColumnModel().getColumn(4).setPreferredWidth(130);
		setRowHeight(28);
		setBorder(BorderFactory.createLineBorder(ColorsConstant.TABLE_GRID));
		setGridColor(ColorsConstant.TABLE_GRID);
		// Column order is locked so the renderer's fixed edit and delete column numbers stay on
		// the icon columns.
		getTableHeader().setReorderingAllowed(false);
	}

	public AlarmTableModel getAlarmTableModel() {
		if (_tableModel == null) {
			_tableModel = new AlarmTableModel(_list);
		}
		return _tableModel;
	}

	/**
	 * Recupera o renderizador.
	 * 
	 * @param row
	 *            - Linha da tabela.
	 * @param column
	 *            - Coluna da tabela.
	 * 
	 * @return a classe renderizadora.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		// A fresh renderer on each call; the row is ignored, so only the column decides whether an
		// icon is drawn.
		return new AlarmCellRenderer();
	}

}
