/*
 * Flattens a list of controllers into one table row per door, with four columns: a check box, the
 * door name, the model label of the door's controller and that controller's time zone name. The
 * constructor hands its list to setList, and setList runs getDoorsFromController. That method
 * collects the doors and fills a map from controller id to controller, and getValueAt uses the map
 * to find each row's controller. checkAll and checkDoorAt change the doors' checked flags in place
 * and refresh the whole table.
 */
package com.brivonix.giga.gui.table.component;

import com.brivonix.giga.custom.ui.JTableModelGiga;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TableControllerPortModel extends JTableModelGiga {
	
	private static final long serialVersionUID = 792033998679454543L;
	/**
	 * Raw list from the constructor or from a non-empty setList; each element is cast to
	 * Controller when flattened.
	 */
	private List<Object> _controllers;
	private List<Doors> _doors;
	/**
	 * Stays null until a non-empty list is flattened; getHashIdControllers hides that by creating
	 * an empty map.
	 */
	private HashMap<Integer, Controller> _hashIdControllers;
	
	public TableControllerPortModel(List<Object> list) {
		// Four columns: check box, door name, controller model and time zone.
		setColumnCount(4);
		this._controllers = list;
		setList(this._controllers);
	}

	@SuppressWarnings("unchecked")
	private List<Doors> getDoorsFromController(List<Object> controllers){		
		// The door list is rebuilt on every call. An empty input gives an empty list but leaves
		// the id map and _controllers as they were.
		_doors = new ArrayList<Doors>();
		Doors door;
		Controller controller;
		int cControllers = controllers.size();
		if(cControllers > 0){
			_hashIdControllers = new HashMap<Integer, Controller>();
			List<Doors> list = new ArrayList<Doors>();	
			this._controllers = controllers;
			for(int i = 0; i < cControllers; i++){
				controller = (Controller) controllers.get(i);
				list = controller.getDoors();
				for(Doors doors : list){
					door = doors;
					_doors.add(door);
					// An id is only stored when absent, so if two controllers have doors with the
					// same controller id, the first one in the list is kept.
					Integer controllerId = new Integer(door.getControllerId().intValue());
					if(!(_hashIdControllers.containsKey(door.getControllerId())))
							_hashIdControllers.put(controllerId, controller);
				}//fim for nivel 2
			}//fim for level 1			
		} 
		return _doors;
	}
	
	@Override
	public Object getVo(int row) {	
		// Rows index the flattened door list, not the controllers; with two controllers of 2 and 3
		// doors, row 3 is the second controller's second door.
		return (Doors)this.getList().get(row);
	}
    
    @Override
    public Class<?> getColumnClass(int columnIndex) {
    	switch (columnIndex) {
    	case 0:
    		// Declaring column 0 as Boolean lets JTable draw the door's checked flag as a check
    		// box.
    		return Boolean.class;
    	default:
    		return super.getColumnClass(columnIndex);
    	} 
    }
    
    public void checkAll(boolean checked){
    	for (Object object : this.getList()) {
			Doors door = (Doors)object;
			door.setChecked(checked);
		}
    	// One event redraws every row after all the flags are set.
    	this.fireTableDataChanged();
    }
    
    public void checkDoorAt(int row){
    	Doors door = (Doors)this.getList().get(row);
    	door.setChecked( ! door.isChecked() );
    	this.fireTableDataChanged();
    }
	
	@Override
	public Object getValueAt(int row, int column) {
		Doors door = (Doors)getVo(row);
		// The row's controller is found through the door's controller id, not by position in
		// _controllers.
		Controller controller = _hashIdControllers.get(door.getControllerId());
		switch (column) {
		case 0:{
			return door.isChecked();
		}
		case 1: {
			return door.getName();
		}
		case 2: {
			return BundleUtil.getString("ipass.label.controller.model." + controller.getModel().intValue());
		}
		case 3: {
			return controller.getTimeZone().getName();
		}
		default:
			return "";
		}
	}

	@Override
	public void setList(List<Object> obj) {
		_doors = getDoorsFromController(obj);
		// The base model gets a copy of the door list, so rebuilding _doors later does not change
		// the rows it holds; the Doors objects themselves are shared.
		super.setList(new ArrayList<Object>(_doors));
	}

	// retorna todos os dispositivos (controllers) existentes
	public List<Object> getControllers() {
		return _controllers;
	}

	public HashMap<Integer, Controller> getHashIdControllers() {
		// Created on demand so callers get a map even before any controllers were flattened.
		if(_hashIdControllers == null)
			_hashIdControllers = new HashMap<Integer, Controller>();
		return _hashIdControllers;
	}
	
	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return ("");
		case 1:
			return BundleUtil.getString("ipass.readonlytablecontrollerportmodel.lbl.port.address");
		case 2:
			return BundleUtil.getString("ipass.readonlytablecontrollerportmodel.lbl.model");
		case 3:
			return BundleUtil.getString("ipass.timezoneform.title.timezone");
		default:
			return "";
		}
	}
}
