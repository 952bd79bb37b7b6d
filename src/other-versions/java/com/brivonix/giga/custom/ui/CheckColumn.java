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
 * Este controlador te permite crear columnas checkbox para seleccionar los registros
 */
@SuppressWarnings("rawtypes")
public class CheckColumn extends AbstractCellEditor implements TableCellEditor, ItemListener, MouseListener, TableCellRenderer
{
	private static final long						serialVersionUID			= 9214813526510486215L;

	private JTableGiga								_table;																								// tabla
																																						// cargada

	private HashMap<Integer, CheckObject>			_checkboxObject;																					// caja
																																						// hash
																																						// de
																																						// checobox
																																						// con
																																						// la
																																						// llave
																																						// por
																																						// la
																																						// identificacion
																																						// del
																																						// vo

	private JTableModelGiga							_tableModelGiga				= null;	
	
	private ICheckColumn							_iCheckColumn				= null;

	private TableColumn								_column;																							// para
																																						// agregar
																																						// la
																																						// columna

	private Object									editorValue;																						// valor

	private boolean									isEditor;

	private boolean									_selectOneMode;																						// selecciona
																																						// solo
																																						// una
																																						// casilla

	private CheckObject								_lastCheckObject;

	/**
	 * 
	 * @param table - tabla a cargar
	 * @param column - columna del checkbox
	 */
	public CheckColumn(JTableGiga table, int column, ICheckColumn iCheckColumn)
	{		
		this._iCheckColumn = iCheckColumn;		
		init(table, column);
	}

	/**
	 * 
	 * @param table La tabla a cargar
	 * @param column La columna donde usara el checkbox
	 */
	private void init(JTableGiga table, int column)
	{
		_tableModelGiga = (JTableModelGiga) table.getModel();
		
		this._table = table;

		_column = new TableColumn(column);

		// The column is its own identifier, so getColumnIndex can find it in the column model.
		_column.setIdentifier(_column);

		TableColumnModel columnModel = table.getColumnModel();

		columnModel.addColumn(_column);

		_column.setCellRenderer(this);

		_column.setCellEditor(this);

		String headerName = _iCheckColumn.getHeaderName();

		_column.setHeaderValue(headerName);

		// A named header is sized to its text. An empty header pins the width to 35, matching the
		// 35x35 checkbox.
		if (!headerName.isEmpty())
		{
			FontMetrics fontMetrics = table.getFontMetrics(GigaContantsUI.FONT_TABLE);

			_column.setPreferredWidth(fontMetrics.stringWidth(headerName));
		}
		else
		{
			_column.setMaxWidth(35);
			_column.setPreferredWidth(35);
			_column.setMinWidth(35);
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
												   int row, int column)
	{
		CheckObject checkObject = retriveCreateCheckObject(row);

		return checkObject.getPanel();
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
												 boolean isSelected, int row, int column)
	{
		CheckObject checkObject = retriveCreateCheckObject(row);

		return checkObject.getPanel();
	}

	/**
	 * Recupera el checkObject y si no existe lo crea
	 * @param row fila de la tabla
	 * @return
	 */
	CheckObject retriveCreateCheckObject(int row)
	{
		// The renderer gets a view row, so it is converted to a model index before the vo is read.
		// Without this, sorting or filtering would attach a checkbox to the wrong vo.
		int modelIndex = _table.convertRowIndexToModel(row);

		CheckObject checkObject = null;

		Object vo = _table.getTableModel().getVo(modelIndex);

		Integer voID = getVoID(vo);
		
		// A vo with no id is keyed by its model index instead. Ids and these fallback indices
		// share the same map.
		if (voID == null)
		{
			voID = modelIndex;
		}

		// preguntar si existe en caso de que exista ya no caregarlo
		if (getCheckboxObject().containsKey(voID))
		{
			// An existing checkbox is resynced to the vo's boolean field on every render. A null
			// field leaves the current checked state as it is.
			checkObject = getCheckboxObject().get(voID);

			Boolean voBooleanField = _iCheckColumn.getVoBooleanField(checkObject.getObject());
			
			if(voBooleanField != null)
				checkObject.getCheckbox().setSelected(voBooleanField);
		}
		else // lo crea
		{
			JCheckBoxGiga check = new JCheckBoxGiga();
			check.setPreferredSize(new Dimension(35, 35));
			check.setContentAreaFilled(true);
			check.setOpaque(false);
			check.setRolloverIcon(null);
			check.setRolloverSelectedIcon(null);
			check.setVerticalAlignment(SwingConstants.CENTER);
			check.setHorizontalAlignment(SwingConstants.CENTER);
			check.setBorder(GigaContantsUI.BORDER_EMPTY);
			
			// estado que elaplicación quiere qu etenga el vo
			Boolean voBooleanField = _iCheckColumn.getVoBooleanField(vo);
			
			if(voBooleanField!= null)
				check.setSelected(voBooleanField);

			// User clicks on the editor component reach itemStateChanged through this listener.
			check.addItemListener(this);

			JPanel panel = new JPanel();
			panel.setBorder(new CompoundBorder(GigaContantsUI.TABLE_CELL_BORDER, GigaContantsUI.CHECKBOX_MARGIN_CELL));

			panel.setBackground(GigaContantsUI.WHITE_GIGA); // esta es la
															// tabla cuadro
															// seleccionada

			panel.add(check);

			checkObject = new CheckObject(check, _tableModelGiga.getVo(modelIndex));
			checkObject.setPanel(panel);

			// There is one CheckObject per key, and later renders reuse it, so the checked state
			// survives repaints.
			getCheckboxObject().put(voID, checkObject);
		}

		return checkObject;
	}

	public HashMap<Integer, CheckObject> getCheckboxObject()
	{
		if (_checkboxObject == null)
			_checkboxObject = new HashMap<Integer, CheckObject>();

		return _checkboxObject;
	}

	public void setCheckboxObject(HashMap<Integer, CheckObject> checkboxObject)
	{
		this._checkboxObject = checkboxObject;
	}

	/**
	 * Like checkAllOnTable, but only for the rows already built
	 * @param selected
	 */
	public void checkAll(boolean selected)
	{
		// Only CheckObjects already created are touched, and rows never rendered or built are
		// skipped. Unlike checkAllOnTable, missing rows are not built first.
		for (Map.Entry<Integer, CheckObject> entry : getCheckboxObject().entrySet())
		{
			CheckObject checkObject = entry.getValue();

			selectCheckBox(checkObject, selected);
		}

		_table.updateUI();
	}


	/**
	 * Check or uncheck all checkbox for all Vo´s on the table(they could be filtered)
	 * @param selected
	 */
	public void checkAllOnTable(boolean selected)
	{
		// se crean los checkbox de todas las filas de la tabla antes de marcarlos
		createCheckboxObjectHash();

		for (Map.Entry<Integer, CheckObject> entry : getCheckboxObject().entrySet())
		{
			CheckObject checkObject = entry.getValue();

			selectCheckBox(checkObject, selected);
		}

		_table.updateUI();
	}

	/**
	 * Establece los la lista de objetos seleccionados por medio de sus check
	 * box. Sirve principalmente para marcar los objetos seleccionados.
	 * Modifica el estado (seleccionado) del checkbox. Los objetos sin checkbox
	 * en la tabla se ignoran.
	 * 
	 * @param objects
	 */
	@SuppressWarnings({"unchecked"})
	public void setSelectedObjects(List objects)
	{
		// The list must be an ArrayList, or the cast throws ClassCastException. A null list throws
		// NullPointerException.
		List<Object> selectedObjects = (ArrayList<Object>) objects;

		// se crea una tabla donde se enceuntren todos los elementos
		createCheckboxObjectHash();

		for (Object object : selectedObjects)
		{
			if (object != null)
			{
				Integer voID = getVoID(object);

				CheckObject checkObject = getCheckboxObject().get(voID);

				if (checkObject != null) // seleccionado
				{
					selectCheckBox(checkObject, true);
				}

			}
		}
	}
	
	/**
	 * Establece el estado de seleccion de la lista de objetos por medio de sus
	 * check box. Modifica el estado (seleccionado) del checkbox. Los objetos
	 * sin checkbox en la tabla se ignoran.
	 * 
	 * @param objects
	 */
	@SuppressWarnings({"unchecked"})
	public void setSelectedObjects(List objects, boolean selected)
	{
		List<Object> selectedObjects = (ArrayList<Object>) objects;

		// se crea una tabla donde se enceuntren todos los elementos
		createCheckboxObjectHash();

		for (Object object : selectedObjects)
		{
			if (object != null)
			{
				Integer voID = getVoID(object);

				CheckObject checkObject = getCheckboxObject().get(voID);

				if (checkObject != null) // seleccionado
				{
					selectCheckBox(checkObject, selected);
				}

			}
		}
	}

	public void setSelectedObject(Object object)
	{
		createCheckboxObjectHash();

		Integer voID = getVoID(object);
		CheckObject checkObject = getCheckboxObject().get(voID);

		if (checkObject != null) // seleccionado
		{
			selectCheckBox(checkObject, true);
		}		
	}

	/**
	 * Obtiene la lista de objetos cuyo checkbox esta seleccionado
	 * 
	 * @return
	 */
	public List<Object> getSelectedObjects()
	{
		List<Object> selectedObjects = new ArrayList<Object>();

		for (Map.Entry<Integer, CheckObject> entry : getCheckboxObject().entrySet())
		{
			CheckObject checkObject = entry.getValue();

			if (checkObject.getCheckbox().isSelected())
			{
				selectedObjects.add(checkObject.getObject());
			}
		}

		return selectedObjects;
	}

	
	public Object getSelectedObject()
	{
		// devuelve el primer objeto con el checkbox seleccionado
		for (Map.Entry<Integer, CheckObject> entry : getCheckboxObject().entrySet())
		{
			CheckObject checkObject = entry.getValue();

			if (checkObject.getCheckbox().isSelected())
			{
				return checkObject.getObject();
			}
		}

		return null;
	}
	
	/**
	 * Obtiene la lista de objetos cuyo checkbox no esta seleccionado
	 * 
	 * @return
	 */
	public List<Object> getUnselectedObjects()
	{
		List<Object> unselectedObjects = new ArrayList<Object>();

		for (Map.Entry<Integer, CheckObject> entry : getCheckboxObject().entrySet())
		{
			CheckObject checkObject = entry.getValue();

			if (checkObject.getCheckbox().isSelected() == false)
			{
				unselectedObjects.add(checkObject.getObject());
			}
		}

		return unselectedObjects;
	}

	@Override
	public Object getCellEditorValue()
	{
		return editorValue;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		
		// Item events also fire from setSelected calls made outside editing. Only an event during
		// editing is sent back through selectCheckBox; editing is stopped in both cases.
		if (_table.getEditingRow() != -1)
		{
			int row = _table.convertRowIndexToModel(_table.getEditingRow());
			
			Object vo = _table.getTableModel().getVo(row);
			
			Integer voID = getVoID(vo);
			
			if (voID == null)
			{
				voID = row;
			}
			
			selectCheckBox(voID, e.getStateChange() == ItemEvent.SELECTED);	
		}	
		
		// Stopping the edit lets the table repaint the cell from the renderer.
		fireEditingStopped();
	}

	/**
	 * This is use to obtain the id of the vo through the ICheckColumn
	 * 
	 * @param vo
	 * @return
	 */
	public Integer getVoID(Object vo)
	{		
		return _iCheckColumn.getVoID(vo);
	}

	/**
	 * Do click en el checkbox de esa fila
	 */
	public void doClickCheckBox()
	{
		if (_table.getSelectedRow() != -1)
		{
			int row = _table.convertRowIndexToModel(_table.getSelectedRow());
			Object vo = _table.getTableModel().getVo(row);
			Integer voID = getVoID(vo);
			
			if (voID == null)
			{
				voID = row;
			}
				
			doClickCheckBox(voID);
		}
	}

	/**
	 * Do click en el chekbox perteneciente al id
	 */
	public void doClickCheckBox(Integer id)
	{
		// The id must already have a CheckObject, created by a render or by
		// createCheckboxObjectHash. Otherwise value is null and a NullPointerException is thrown.
		CheckObject value = getCheckboxObject().get(id);
		JCheckBoxGiga checkbox = value.getCheckbox();
		checkbox.doClick();

		fireEditingStopped();
	}

	public void toogleCheckBox(Integer id)
	{
		// This has the same precondition as doClickCheckBox. It bypasses select-one mode.
		CheckObject value = getCheckboxObject().get(id);

		JCheckBoxGiga checkbox = value.getCheckbox();
		checkbox.setSelected(!checkbox.isSelected());
		
		_iCheckColumn.onSelectVoCheckBox(checkbox.isSelected(), value.getObject());
	}

	public void selectCheckBox(Integer id, boolean selected)
	{
		CheckObject value = getCheckboxObject().get(id);

		JCheckBoxGiga checkbox = value.getCheckbox();

		if (isSelectOneMode())
		{
			// In select-one mode the previous checkbox is cleared with this listener detached.
			// This keeps the clear from firing itemStateChanged for that other row.
			if (_lastCheckObject != value && _lastCheckObject != null)
			{
				_lastCheckObject.getCheckbox().removeItemListener(this);
				_lastCheckObject.getCheckbox().setSelected(false);
				_lastCheckObject.getCheckbox().addItemListener(this);

				// The repaint is queued rather than run here, which lets the current event finish
				// first.
				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						_table.updateUI();
					}
				});

			}

			_lastCheckObject = value;
		}

		checkbox.setSelected(selected);

		_iCheckColumn.onSelectVoCheckBox(selected, value.getObject());

	}

	/**
	 * This overload ignores select-one mode and leaves _lastCheckObject unchanged.
	 */
	public void selectCheckBox(CheckObject checkObject, boolean selected)
	{
		JCheckBoxGiga checkbox = checkObject.getCheckbox();

		checkbox.setSelected(selected);

		_iCheckColumn.onSelectVoCheckBox(selected, checkObject.getObject());
	}

	/**
	 * Clase encapsulada donde se retien los estados y el objeto que se utilizo
	 * para realiazr la lista.
	 */
	@SuppressWarnings({"hiding", "rawtypes"})
	public class CheckObject
	{

		JPanel			panel;

		JCheckBoxGiga	checkbox;
		Object			object;

		public CheckObject(JCheckBoxGiga checkbox, Object object)
		{
			this.checkbox = checkbox;
			this.object = object;
		}

		public JCheckBoxGiga getCheckbox()
		{
			return checkbox;
		}

		public Object getObject()
		{
			return object;
		}

		public void setCheckbox(JCheckBoxGiga checkbox)
		{
			this.checkbox = checkbox;
		}

		public void setObject(Object object)
		{
			this.object = object;
		}

		public JPanel getPanel()
		{
			return panel;
		}

		public void setPanel(JPanel panel)
		{
			this.panel = panel;
		}

		@Override
		public String toString()
		{
			return "CheckObject [object=" + object + ", selected=" + checkbox.isSelected() + "]";
		}

	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		// This records that the press started while this column's editor was active.
		if (_table.isEditing() && _table.getCellEditor() == this)
			isEditor = true;
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		// The release ends the edit that the press started; the flag is reset either way.
		if (isEditor && _table.isEditing())
		{
			_table.getCellEditor().stopCellEditing();
		}

		isEditor = false;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Obtiene el indice de la columna en el modelo de columnas de la tabla
	 * 
	 * @return
	 */
	public int getColumnIndex()
	{
		TableColumnModel columnModel = _table.getColumnModel();
		return columnModel.getColumnIndex(getColumn());
	}
	
	/**
	 * Crea todos los checkbox mediante los vo´s existentes en la tabla
	 */
	public void createCheckboxObjectHash()
	{
		// getRowCount counts view rows, so rows hidden by a filter get no CheckObject here.
		int rowCount = _table.getRowCount();

		for (int i = 0; i < rowCount; i++)
		{
			retriveCreateCheckObject(i);
		}
	}

	/**
	 * After clearing, each checkbox is rebuilt from the vo's boolean field on its next render.
	 */
	public void cleanCheckboxObject()
	{
		getCheckboxObject().clear();
	}


	public TableColumn getColumn()
	{
		return _column;
	}
	
	public boolean isSelectOneMode()
	{
		return _selectOneMode;
	}

	public void setSelectOneMode(boolean selectOneMode)
	{
		this._selectOneMode = selectOneMode;
	}

	@Override
	public String toString()
	{
		return "CheckColumn [_lastStateCheckboxObject=" + _checkboxObject + ", _column=" + _column + "]";
	}

}
