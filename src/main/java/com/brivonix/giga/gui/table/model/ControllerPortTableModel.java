/*
 * Turns a list of Controller objects into a checkable table of their doors. setList flattens every
 * controller's doors into the row list and fills a map from controller id to controller, which
 * getValueAt uses for the model and time zone columns. The controller list itself is kept
 * separately. Column 0 holds each door's checked flag, which can be toggled for one row or for all
 * rows.
 */
package com.brivonix.giga.gui.table.model;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ControllerPortTableModel extends JTableModelGiga {

	private static final long serialVersionUID = 792033998679454543L;
	private List<Doors> _doors;
	private HashMap<Integer, Controller> _hashIdControllers;
	private List<Object> _controllers;

	public ControllerPortTableModel(List<Object> list) {

		// The setList called below is this class's override, so the rows become doors rather than
		// controllers.
		this.setColumnCount(4);

		_controllers = list;

		this.setList(_controllers);
	}

	private List<Doors> getDoorsFromController(List<Object> list) {

		_doors = new ArrayList<Doors>();

		int size = list.size();
		if (size > 0) {
			// The id map is rebuilt only for a non-empty input; with an empty list the previous
			// map, or null, stays in place.
			_hashIdControllers = new HashMap<Integer, Controller>();
			List<Doors> doorsAux = new ArrayList<Doors>();
			_controllers = list;
			for (int i = 0; i < size; i++) {
				Controller controller = (Controller) list.get(i);

				doorsAux = controller.getDoors();
				for (Doors door : doorsAux) {
					_doors.add(door);
					Integer controllerId = new Integer(door.getControllerId().intValue());
					// The first controller seen for an id keeps the mapping; later doors with the
					// same id do not replace it.
					if (!_hashIdControllers.containsKey(door.getControllerId())) {
						_hashIdControllers.put(controllerId, controller);
					}
				}
			}
		}

		return _doors;
	}

	/**
	 * Retorna a porta de acordo com a linha determinada pelo parâmetro.
	 * 
	 * @param row
	 *            Linha onde a porta é requerida.
	 * @return {@link Doors}
	 */
	@Override
	public Object getVo(int row) {
		return (Doors) getList().get(row);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Reporting Boolean for column 0 lets a JTable render that cell as a checkbox.
		if (columnIndex == 0) {
			return Boolean.class;
		}

		return super.getColumnClass(columnIndex);
	}

	public void checkAll(boolean value) {
		for (Object obj : this.getList()) {
			Doors door = (Doors) obj;
			door.setChecked(value);
		}

		this.fireTableDataChanged();
	}

	/**
	 * Inverte <code>Boolean</code> indicando a seleção (ou não) de uma porta.
	 * 
	 * @param row
	 *            Linha onde o <code>Door</code> foi selecionado.
	 */
	public void checkDoorAt(int row) {
		Doors door = (Doors) getList().get(row);
		door.setChecked(!door.isChecked());
		// fireTableDataChanged refreshes every row, not only the toggled one.
		this.fireTableDataChanged();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Doors door = (Doors) getVo(row);
		Controller controller = _hashIdControllers.get(door.getControllerId());
		switch (column) {
		case 0:
			return door.isChecked();
		case 1:
			return door.getName();
		case 2:
			// The controller's model number picks the bundle key, e.g. model 2 reads
			// ipass.label.controller.model.2.
			return BundleUtil.getString("ipass.label.controller.model." + controller.getModel().intValue()); //$NON-NLS-1$
		case 3:
			return controller.getTimeZone().getName();
		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0: {
			return "";
		}
		case 1:
			return BundleUtil.getString("ipass.readonlytablecontrollerportmodel.lbl.port.address");
		case 2:
			return BundleUtil.getString("ipass.readonlytablecontrollerportmodel.lbl.model"); //$NON-NLS-1$
		case 3:
			return BundleUtil.getString("ipass.timezoneform.title.timezone"); //$NON-NLS-1$

		default:
			return ""; //$NON-NLS-1$
		}
	}

	@Override
	public void setList(List<Object> obj) {
		_doors = getDoorsFromController(obj);
		// The doors are copied into a new list, so the base model's list is a separate object from
		// the _doors field.
		List<Object> _objects = new ArrayList<Object>(_doors);
		super.setList(_objects);
	}

	public List<Object> getControllers() {

		return _controllers;
	}

	public HashMap<Integer, Controller> getHashIdControllers() {
		if (_hashIdControllers == null) {
			_hashIdControllers = new HashMap<Integer, Controller>();
		}
		return _hashIdControllers;
	}

}
