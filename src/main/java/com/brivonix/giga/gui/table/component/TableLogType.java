/*
 * JTable of log types with single selection, columns of 20 and 514 pixels and 28-pixel rows,
 * backed by a TableLogTypeModel. The table keeps its own list reference and gives it to the model
 * when the model is created and again on every setList.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.gigautil.constant.ColorsConstant;
import com.brivonix.gigautil.constant.FontsConstant;
import com.brivonix.gigautil.vo.LogType;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class TableLogType extends JTable {

	private static final long serialVersionUID = -7111242349063616577L;

	private TableLogTypeModel _tableModel;

	/**
	 * This initial list is replaced by both constructors.
	 */
	private List<LogType> _list = new ArrayList<LogType>();

	public TableLogType(List<LogType> list) {
		super();
		// The list is stored and handed to the model when it is created.
		this._list = list;
		init();
	}

	public TableLogType() {
		super();
		this._list = new ArrayList<LogType>();
		init();
	}

	private void init() {
		setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		setModel(this.getTableModel());
		int coluna = 0;
		// Auto-resize is off, so the first column stays 20 pixels and the second 514.
		this.getColumnModel().getColumn(coluna++).setPreferredWidth(20);
		this.getColumnModel().getColumn(coluna++).setPreferredWidth(514);

		this.setFont(FontsConstant.TABLE_ROW_FONT);
		this.setRowHeight(28);
		this.setGridColor(ColorsConstant.TABLE_GRID);
	}

	public TableLogTypeModel getTableModel() {
		if (_tableModel == null) {
			// The model starts on an empty list and then gets _list through setList, so the first
			// list and later ones load the same way.
			_tableModel = new TableLogTypeModel(new ArrayList<LogType>());
			_tableModel.setList(_list);
		}
		return _tableModel;
	}

	public void setList(List<LogType> list) {
		this._list = list;
		// Goes through getTableModel, so the model exists even if it has not been built yet.
		this.getTableModel().setList(_list);
	}

	public List<LogType> getList() {
		return _list;
	}
}
