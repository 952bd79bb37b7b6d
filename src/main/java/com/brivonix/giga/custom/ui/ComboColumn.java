package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IComboColumn;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps one combo per row, cached by vo ID or, for a row without one, by a negative key from its
 * model row. The same combo renders and edits, so
 * its chosen item stays visible after editing ends.
 */
public class ComboColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = -1812863819457692836L;

	private HashMap<Integer, ComboObject> _comboObject;

	private IComboColumn _iComboColumn;

	private TableColumn _tableColumn;

	private JTableGiga _table;

	private Object editorValue;

	public ComboColumn(JTableGiga table, int columnIndex, IComboColumn iComboColumn) {
		_iComboColumn = iComboColumn;
		init(table, columnIndex);
	}

	/**
	 * Adds a new column to the table using this object as renderer and editor.
	 * 
	 * @param table
	 * @param columnIndex
	 */
	private void init(JTableGiga table, int columnIndex) {
		_table = table;
		_tableColumn = new TableColumn(columnIndex);
		TableColumnModel tableColumnModel = table.getColumnModel();
		tableColumnModel.addColumn(_tableColumn);
		// Set on the new column itself, whatever its view position.
		_tableColumn.setCellRenderer(this);
		_tableColumn.setCellEditor(this);
		/*
		 * Append the title to the column name.
		 */
		_tableColumn.setHeaderValue(_iComboColumn.getHeaderName());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		ComboObject comboObject = retrieveComboObject(row);
		return comboObject.getCombo();
	}

	/**
	 * Gets the combo object of the given view row, creating it if needed.
	 * 
	 * @param row
	 * @return the combo object of the row
	 */
	ComboObject retrieveComboObject(int row) {
		/*
		 * Get the row of the model from the view row.
		 */
		int rowModel = _table.convertRowIndexToModel(row);
		ComboObject comboObject = null;
		/*
		 * Get the vo of the row.
		 */
		Object vo = _table.getTableModel().getVo(rowModel);
		/*
		 * Retrive the ID of the entity vo.
		 */
		Integer voID = getVoID(vo);
		/*
		 * If the voID is null we don't have an id So we use the row model to asign the
		 * combo, as a negative key that no (positive) vo ID can equal.
		 */
		if (voID == null) {
			// Keyed by model row, so sorting the view keeps each combo with its row.
			voID = -(rowModel + 1);
		}
		/*
		 * If the combo object already exists, reuse it.
		 */
		if (getComboObject().containsKey(voID)) {
			comboObject = getComboObject().get(voID);
		} else {
			// The combo starts empty; no items are added here.
			JComboBoxGiga combo = new JComboBoxGiga();
			GigaDecoratorUI.decoratorComboBox(combo);
			combo.setBorder(new LineBorder(GigaContantsUI.GRAY_225));
			// The vo captured here stays with the entry while the map holds it.
			comboObject = new ComboObject(combo, _table.getTableModel().getVo(rowModel));
			getComboObject().put(voID, comboObject);
		}
		/*
		 * Return the object model.
		 */
		return comboObject;
	}

	private Integer getVoID(Object vo) {
		return _iComboColumn.getVoID(vo);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ComboObject comboObject = retrieveComboObject(row);
		return comboObject.getCombo();
	}

	/**
	 * Gets the comboObject.
	 * 
	 * @return the comboObject
	 */
	public HashMap<Integer, ComboObject> getComboObject() {
		// Created lazily, so after setComboObject(null) the next access starts an empty map.
		if (_comboObject == null) {
			_comboObject = new HashMap<Integer, ComboColumn.ComboObject>();
		}
		return _comboObject;
	}

	/**
	 * Sets the comboObject.
	 * 
	 * @param comboObject the comboObject to set
	 */
	public void setComboObject(HashMap<Integer, ComboObject> comboObject) {
		this._comboObject = comboObject;
	}
	
	@Override
	public Object getCellEditorValue() {
		return editorValue;
	}

	/**
	 * Holds the combo of a row and the object of that row.
	 */
	public class ComboObject {

		JComboBoxGiga combo;

		Object object;

		/**
		 * Builds a new instance holding the given combo and object.
		 */
		public ComboObject(JComboBoxGiga combo, Object object) {
			super();
			this.combo = combo;
			this.object = object;
		}

		/**
		 * Gets the combo.
		 * 
		 * @return the combo
		 */
		public JComboBoxGiga getCombo() {
			return combo;
		}

		/**
		 * Gets the object.
		 * 
		 * @return the object
		 */
		public Object getObject() {
			return object;
		}

		/**
		 * Sets the combo.
		 * 
		 * @param combo the combo to set
		 */
		public void setCombo(JComboBoxGiga combo) {
			this.combo = combo;
		}

		/**
		 * Sets the object.
		 * 
		 * @param object the object to set
		 */
		public void setObject(Object object) {
			this.object = object;
		}

	}

}
