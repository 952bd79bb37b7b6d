/*
 * Fills a door details view: the label gets the door name, and if a controller is given, its
 * record is fetched by id. Each controller in the reply gets a one-element door list holding this
 * door and is passed to the view, so with several results the last one set wins.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;

/**
 * Manages behavior of a DoorsDetails.
 * 
 * @see DoorsDetails
 *
 */
public class DoorsDetailsControl {

	private DoorsDetails _doorsDetails = null;

	/**
	 * Constructor
	 * 
	 * @param doorsDetails
	 */
	public DoorsDetailsControl(DoorsDetails doorsDetails){
		_doorsDetails = doorsDetails; 
	}
	
	
	/**
	 * Fills the fields with info's vo
	 * 
	 * @param doors
	 */
	@SuppressWarnings("unchecked")
	public void fill(Doors doors, Controller controller) {
		_doorsDetails.getLblDoor().setText(doors.getName());
		if(controller != null){
			Controller ctrl = new Controller();
			// Only the id is copied into a fresh Controller, so the request filters by id alone.
			ctrl.setControllerId(controller.getControllerId().intValue());
			ArrayList<Doors> doors_ = new ArrayList<Doors>();
			doors_.add(doors);
			Package pkgController = SocketDispatcher.request(ctrl, CommandsConstant.RETRIEVE);
			boolean isCorretController = CommonGuiUtil.processResponse(pkgController, "ipass.label.controller", false);
			if(isCorretController){
				if (pkgController != null && pkgController.getObject() != null) {
					ArrayList<Controller> listCtrl = (ArrayList<Controller>) pkgController.getObject();
					// The same single-door list instance is shared by every returned controller.
					for (Controller controllerItem : listCtrl) {
						controllerItem.setDoors(doors_);
						_doorsDetails.setController(controllerItem);
					}
				}
			}
		}
	}

}
