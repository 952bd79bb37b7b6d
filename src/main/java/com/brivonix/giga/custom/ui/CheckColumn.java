package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.ICheckColumn;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Keeps one checkbox panel per row, cached by vo ID (or by model row when there is no ID). The
 * same panel serves as renderer and editor, so the checkbox being edited is also the one painted.
 */
public class CheckColumn extends AbstractCellEditor implements TableCellEditor, ItemListener, MouseListener,
		TableCellRenderer {

	private static final long serialVersionUID = 9214813526510486215L;

	private JTableGiga _table;

	private HashMap<Integer, CheckObject> _checkboxObject;

	private JTableModelGiga _tableModelGiga = null;

	private ICheckColumn _iCheckColumn = null;

	private TableColumn _column;

	private Object editorValue;

	private boolean isEditor;

	private boolean _selectOneMode;

	private CheckObject _lastCheckObject;

	public CheckColumn(JTableGiga table, int columnIndex, ICheckColumn iCheckColumn) {
		_iCheckColumn = iCheckColumn;
		init(table, columnIndex);

	}

	/**
	 * Initializes the CheckColumn
	 * 
	 * @param table
	 * @param columnIndex
	 */
	private void init(JTableGiga table, int columnIndex) {
		_tableModelGiga = (JTableModelGiga) table.getModel();
		_table = table;
		_column = new TableColumn(columnIndex);
		// With the column as its own identifier, getColumnIndex can find it through
		// TableColumnModel.getColumnIndex(getColumn()).
		_column.setIdentifier(_column);
		TableColumnModel tableColumnModel = table.getColumnModel();
		tableColumnModel.addColumn(_column);
		// The renderer and editor are set on the new column itself, wherever addColumn placed it.
		_column.setCellRenderer(this);
		_column.setCellEditor(this);
		/*
		 * Append the title to the column name.
		 */
		String headerValue = _iCheckColumn.getHeaderName();
		_column.setHeaderValue(headerValue);
		/*
		 * Transform the name of the column in pixels. If any, otherwise get the default
		 * value for the checkbox.
		 */
		if (!headerValue.isEmpty()) {
			FontMetrics fm = table.getFontMetrics(GigaContantsUI.FONT_TABLE);
			Integer width = fm.stringWidth(headerValue);
			_column.setPreferredWidth(width);
		} else {
			_column.setMaxWidth(35);
			_column.setPreferredWidth(35);
			_column.setMinWidth(35);
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		CheckObject checkObject = retriveCreateCheckObject(row);
		return checkObject.getPanel();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		CheckObject checkObject = retriveCreateCheckObject(row);
		return checkObject.getPanel();
	}

	/**
	 * Only rows already cached are affected. Rows never rendered have no entry yet. Each checkbox
	 * also fires onSelectVoCheckBox.
	 */
	public void checkAll(boolean flag) {
		for (@SuppressWarnings("rawtypes")
		Map.Entry entry : getCheckboxObject().entrySet()) {
			@SuppressWarnings("unchecked")
			CheckObject value = (CheckObject) entry.getValue();
			selectCheckBox(value, flag);
		}
		_table.updateUI();
	}

	public void checkAllOnTable(boolean flag) {
		createCheckboxObjectHash();
		for (@SuppressWarnings("rawtypes")
		Map.Entry entry : getCheckboxObject().entrySet()) {
			@SuppressWarnings("unchecked")
			CheckObject value = (CheckObject) entry.getValue();
			selectCheckBox(value, flag);
		}
		_table.updateUI();
	}

	/**
	 * Selects the checkbox of each of the given objects.
	 * 
	 * @param list
	 */
	public void setSelectedObjects(List list) {
		List<Object> objects = list;
		// Build entries for every view row first, so the lookups below can find visible rows.
		// Objects whose ID is null match no entry and are skipped.
		createCheckboxObjectHash();
		/*
		 * Select the checkbox of every non-null object.
		 */
		for (Object vo : objects) {
			if (vo != null) {
				Integer voID = getVoID(vo);
				CheckObject checkObject = getCheckboxObject().get(voID);
				if (checkObject != null) {
					selectCheckBox(checkObject, true);
				}
			}
		}
	}

	public void setSelectedObjects(List list, boolean isEnable) {
		List<Object> objects = list;
		createCheckboxObjectHash();
		/*
		 * Set the checkbox of every non-null object to the given state.
		 */
		for (Object vo : objects) {
			if (vo != null) {
				Integer voID = getVoID(vo);
				CheckObject checkObject = getCheckboxObject().get(voID);
				if (checkObject != null) {
					selectCheckBox(checkObject, isEnable);
				}

			}
		}
	}

	/**
	 * Selects the checkbox of the given object.
	 * 
	 * @param vo
	 */
	public void setSelectedObject(Object vo) {
		createCheckboxObjectHash();
		Integer voID = getVoID(vo);
		CheckObject checkObject = getCheckboxObject().get(voID);
		if (checkObject != null) {
			selectCheckBox(checkObject, true);
		}
	}

	/**
	 * HashMap order is unspecified, so results are not in row order. getSelectedObject returns an
	 * arbitrary one of several selected rows.
	 */
	@SuppressWarnings("rawtypes")
	public List<Object> getSelectedObjects() {
		List<Object> selectedObjects = new ArrayList<Object>();
		for (Map.Entry entry : getCheckboxObject().entrySet()) {
			@SuppressWarnings("unchecked")
			CheckObject value = (CheckObject) entry.getValue();
			JCheckBoxGiga checkBox = value.getCheckbox();
			if (checkBox.isSelected()) {
				selectedObjects.add(value.getObject());
			}
		}
		return selectedObjects;
	}

	@SuppressWarnings("rawtypes")
	public Object getSelectedObject() {
		for (Map.Entry entry : getCheckboxObject().entrySet()) {
			@SuppressWarnings("unchecked")
			CheckObject checkObject = (CheckObject) entry.getValue();
			JCheckBoxGiga checkBox = checkObject.getCheckbox();
			if (checkBox.isSelected()) {
				return checkObject.getObject();
			}
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	public List<Object> getUnselectedObjects() {
		List<Object> selectedObjects = new ArrayList<Object>();
		for (Map.Entry entry : getCheckboxObject().entrySet()) {
			@SuppressWarnings("unchecked")
			CheckObject value = (CheckObject) entry.getValue();
			JCheckBoxGiga checkBox = value.getCheckbox();
			if (!checkBox.isSelected()) {
				selectedObjects.add(value.getObject());
			}
		}
		return selectedObjects;
	}

	@Override
	public Object getCellEditorValue() {
		return editorValue;
	}

	@SuppressWarnings("rawtypes")
	CheckObject retriveCreateCheckObject(int row) {
		/*
		 * Get the row of the model from the view row.
		 */
		int rowModel = _table.convertRowIndexToModel(row);
		CheckObject checkObject = null;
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
		 * checkbox.
		 */
		if (voID == null) {
			// Keyed by model row, not view row, so sorting the view keeps each checkbox with its
			// row.
			voID = rowModel;
		}
		/*
		 * If the checkbox object already exists, reuse it.
		 */
		if (getCheckboxObject().containsKey(voID)) {
			checkObject = getCheckboxObject().get(voID);
			/*
			 * Sync the checkbox with the boolean field of the vo.
			 */
			Boolean fieldBoolean = _iCheckColumn.getVoBooleanField(checkObject.getObject());
			if (fieldBoolean != null) {
				checkObject.getCheckbox().setSelected(fieldBoolean);
			}
		} else {
			JCheckBoxGiga check = new JCheckBoxGiga();
			check.setPreferredSize(new Dimension(35, 35));
			check.setContentAreaFilled(true);
			check.setOpaque(false);
			check.setRolloverIcon(null);
			check.setRolloverSelectedIcon(null);
			check.setVerticalAlignment(SwingConstants.CENTER);
			check.setHorizontalAlignment(SwingConstants.CENTER);
			check.setBorder(GigaContantsUI.BORDER_EMPTY);
			/*
			 * Sync the checkbox with the boolean field of the vo.
			 */
			Boolean fieldBoolean = _iCheckColumn.getVoBooleanField(vo);
			if (fieldBoolean != null) {
				check.setSelected(fieldBoolean);
			}
			check.addItemListener(this);
			JPanel panel = new JPanel();
			panel.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.CHECKBOX_MARGIN_CELL));
			panel.setBackground(GigaContantsUI.WHITE_GIGA);
			panel.add(check);
			// The vo captured here stays with the entry until the map is cleared.
			checkObject = new CheckObject(check, _tableModelGiga.getVo(rowModel));
			checkObject.setPanel(panel);
			getCheckboxObject().put(voID, checkObject);
		}
		/*
		 * Return the object model.
		 */
		return checkObject;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		/*
		 * Only react when a row is being edited.
		 */
		if (_table.getEditingRow() != -1) {
			int editingRow = _table.getEditingRow();
			int rowModel = _table.convertRowIndexToModel(editingRow);
			Object vo = _table.getTableModel().getVo(rowModel);
			/*
			 * Retrive the ID of the entity vo.
			 */
			Integer voID = getVoID(vo);
			/*
			 * If the voID is null we don't have an id So we use the row model to asign the
			 * checkbox.
			 */
			if (voID == null) {
				voID = rowModel;
			}
			/*
			 * Get the status of the item
			 */
			boolean flag = e.getStateChange() == ItemEvent.SELECTED;
			// The checkbox already holds this state, so setSelected fires no second event. This
			// call applies single selection and notifies _iCheckColumn.
			selectCheckBox(voID, flag);
		}
		/*
		 * Fire this editing stoped
		 */
		fireEditingStopped();
	}

	public Integer getVoID(Object vo) {
		return _iCheckColumn.getVoID(vo);
	}

	/**
	 * The id must already be in the map, or this throws NullPointerException.
	 */
	public void toogleCheckBox(Integer id) {
		CheckObject checkObject = getCheckboxObject().get(id);
		JCheckBoxGiga checkBox = checkObject.getCheckbox();
		checkBox.setSelected(!checkBox.isSelected());
		_iCheckColumn.onSelectVoCheckBox(checkBox.isSelected(), checkObject.getObject());
	}

	public void selectCheckBox(Integer id, boolean flag) {
		CheckObject checkObject = getCheckboxObject().get(id);
		JCheckBoxGiga checkBox = checkObject.getCheckbox();
		if (isOneSelectionMode()) {
			if (_lastCheckObject != checkObject && _lastCheckObject != null) {
				// The listener is detached while clearing the previous checkbox, so that change
				// does not re-enter itemStateChanged. onSelectVoCheckBox is not called for the
				// previous object.
				_lastCheckObject.getCheckbox().removeItemListener(this);
				_lastCheckObject.getCheckbox().setSelected(false);
				_lastCheckObject.getCheckbox().addItemListener(this);
				/*
				 * Update UI
				 */
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						_table.updateUI();
					}
				});
			}
			_lastCheckObject = checkObject;
		}
		checkBox.setSelected(flag);
		_iCheckColumn.onSelectVoCheckBox(flag, checkObject.getObject());
	}

	/**
	 * This overload skips single-selection handling and leaves _lastCheckObject unchanged.
	 */
	public void selectCheckBox(CheckObject checkObject, boolean flag) {
		JCheckBoxGiga checkBox = checkObject.getCheckbox();
		checkBox.setSelected(flag);
		_iCheckColumn.onSelectVoCheckBox(flag, checkObject.getObject());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Nothing.
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// isEditor ties a release to a press that began while this column's editor was active.
		if (_table.isEditing() && _table.getCellEditor() == this) {
			isEditor = true;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (isEditor && _table.isEditing()) {
			_table.getCellEditor().stopCellEditing();
		}
		isEditor = false;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Gets the column position on the table.
	 * 
	 * @return the index of the column in the column model
	 */
	public int getColumnIndex() {
		TableColumnModel tableColumnModel = _table.getColumnModel();
		return tableColumnModel.getColumnIndex(getColumn());
	}

	public void createCheckboxObjectHash() {
		// getRowCount counts view rows, so rows hidden by a filter get no entry.
		int rowcount = _table.getRowCount();
		for (int i = 0; i < rowcount; i++) {
			retriveCreateCheckObject(i);
		}
	}

	/**
	 * Clean the hash of the checbox objects.
	 */
	public void cleanCheckboxObject() {
		// After clearing, rows are rebuilt on the next render from the vo boolean field.
		// Selections with no backing field are lost.
		getCheckboxObject().clear();
	}

	/**
	 * Gets the column.
	 * 
	 * @return the column
	 */
	public TableColumn getColumn() {
		return _column;
	}

	/**
	 * Single selection is enforced only through selectCheckBox(Integer, boolean), not by checkAll
	 * or setSelectedObjects.
	 */
	public void oneSelectionMode(boolean flag) {
		this._selectOneMode = flag;
	}

	public boolean isOneSelectionMode() {
		return _selectOneMode;
	}

	/**
	 * Object that holds the Checkbox and the Object inside. This is the object that
	 * will be hold in memory.
	 * 
	 */
	public class CheckObject {

		/**
		 * Holds the container of the checkbox.
		 */
		JPanel panel;

		/**
		 * The checkbox.
		 */
		JCheckBoxGiga checkbox;

		/**
		 * The Object/entity.
		 */
		Object object;

		/**
		 * Build a new instance of the {@link CheckObject} class.
		 * 
		 * @param checkbox
		 * @param object
		 */
		public CheckObject(JCheckBoxGiga checkbox, Object object) {
			super();
			this.checkbox = checkbox;
			this.object = object;
		}

		/**
		 * Gets the checkbox.
		 * 
		 * @return the checkbox
		 */
		public JCheckBoxGiga getCheckbox() {
			return checkbox;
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
		 * Sets the checkbox.
		 * 
		 * @param checkbox the checkbox to set
		 */
		public void setCheckbox(JCheckBoxGiga checkbox) {
			this.checkbox = checkbox;
		}

		/**
		 * Sets the object.
		 * 
		 * @param object the object to set
		 */
		public void setObject(Object object) {
			this.object = object;
		}

		/**
		 * Gets the panel.
		 * 
		 * @return the panel
		 */
		public JPanel getPanel() {
			return panel;
		}

		/**
		 * Sets the panel.
		 * 
		 * @param panel the panel to set
		 */
		public void setPanel(JPanel panel) {
			this.panel = panel;
		}

		@Override
		public String toString() {
			return "CheckObject [object=" + object + ", selected=" + checkbox.isSelected() + "]";
		}

	}

	/**
	 * Gets the checkboxObject.
	 * 
	 * @return the checkboxObject
	 */
	public HashMap<Integer, CheckObject> getCheckboxObject() {
		if (_checkboxObject == null) {
			_checkboxObject = new HashMap<Integer, CheckObject>();
		}
		return _checkboxObject;
	}

	/**
	 * Sets the checkboxObject.
	 * 
	 * @param checkboxObject the checkboxObject to set
	 */
	public void setCheckboxObject(HashMap<Integer, CheckObject> checkboxObject) {
		this._checkboxObject = checkboxObject;
	}

	@Override
	public String toString() {
		return "CheckColumn [_lastStateCheckboxObject=" + _checkboxObject + ", _column=" + _column + "]";
	}
}
