/*
 * Shows a door's name on a `DoorsDetails` view and, when a controller is given, loads that
 * controller from the server. The request sends a fresh `Controller` that carries only the
 * controller id. Each controller in an accepted response gets a one-element door list holding the
 * given door, and is then passed to `setController`.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.util.ArrayList;

public class DoorsDetailsControl {
	
	private DoorsDetails _doorsDetails = null;
	
	public DoorsDetailsControl (DoorsDetails doorsDetails) {
		
		_doorsDetails = doorsDetails;
	}
	
	/**
	 * `door` must not be null, because its name is read before any check. A null controller only
	 * updates the door label.
	 */
	public void fill (Doors door, Controller controller) {
	
		_doorsDetails.getLblDoor().setText(door.getName());
		
		if (controller != null) {
			
			// Only the id is copied, so the request filter carries no other fields of the caller's
			// controller.
			Controller ctrl = new Controller();
			ctrl.setControllerId(controller.getControllerId());
			ArrayList<Doors> doors = new ArrayList<>();
			doors.add(door);
			
			
			Package pkgController = SocketDispatcher.request(ctrl, CommandsConstant.RETRIEVE);
			boolean isCorretController = CommonGuiUtil.processResponse(pkgController, "ipass.label.controller", false);
			
			if (isCorretController && pkgController != null && pkgController.getObject() != null) {
				
				// This is an unchecked cast of the response object. Every returned controller
				// shares the same door list instance, and `setController` is called once per
				// controller in list order.
				ArrayList<Controller> listCtrl = (ArrayList<Controller>) pkgController.getObject();
				
				for (Controller controllerItem : listCtrl) {
					
					controllerItem.setDoors(doors);
					
					_doorsDetails.setController(controllerItem);
				}
			}
			
		}
	} 
}
