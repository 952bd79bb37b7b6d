/*
 * Drives the controller dialog. It lazily builds the list panel and fills it with the session
 * operator's controllers. It switches the dialog's card layout between the list and the edit form,
 * and before editing it asks the server whether the controller still exists and loads its doors.
 * Of the window callbacks, only windowClosing acts, and it routes to close(). close() either
 * returns from the form to the list after a confirmation or clears the form and disposes the
 * dialog.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.ControllerDialog;
import com.brivonix.giga.gui.listpanel.ControllerPanelList;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.CardLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Manages single behavior for the {@linkplain ControllerDialog} 
 */
public class ControllerDialogControl implements WindowListener {

	/**
	 * Created on the first call to getPanelList(). exist() reads this field directly, so
	 * getPanelList() must have run before exist() is called.
	 */
	private ControllerPanelList _panelList = null;
	
	/**
	 * The dialog this control drives; it is set once by the constructor, and the frame argument is
	 * not kept.
	 */
	private ControllerDialog _controllerFormDialog = null;


	/**
	 * Constructor
	 * 
	 * @param frame
	 * @param controllerFormDialog
	 */
	public ControllerDialogControl(JFrame frame, ControllerDialog controllerFormDialog) {
		_controllerFormDialog = controllerFormDialog;
	}

	/**
	 * Return the controller dialog
	 * 
	 * @return the _controllerFormDialog
	 */
	public ControllerDialog getControllerFormDialog() {
		return _controllerFormDialog;
	}

	/**
	 * Gets a panelList
	 * 
	 * @return
	 */
	public ControllerPanelList getPanelList() {
		if (_panelList == null) {
			_panelList = new ControllerPanelList(getControllerFormDialog());
			// The one-argument loadData replaces the filter's operator id with the session
			// operator's id and runs a non-search load. The first access therefore shows every
			// controller of the logged-in operator.
			_panelList.getControllerPanelListControl().loadData(new OperatorsController());
		}
		return _panelList;
	}

	/**
	 * Test if an record exists
	 * 
	 */
	public boolean exist(Number id) {
		// Defaults to true, so success and every other error are treated as "still exists". Only
		// the removed-table error key reports absence.
		boolean exist = true;
		
		Controller aux = new Controller();
		aux.setControllerId(id);
		
		// Sends only the id, wrapped in a fresh Controller, with command 19. The reply's type and
		// message key decide the outcome.
		Package response = SocketDispatcher.request(aux, 19);

		if(response.getType().equals(TypeResponseEnum.ERROR)){
			if(response.getKeyMsg().equals("ipass.controller.removed.table")){
				// The controller is gone, so the list is reloaded unfiltered before the alert.
				// Passing a plain Controller with useSearch false skips the operator-id step of
				// the one-argument loadData.
				_panelList.getControllerPanelListControl().loadData(new Controller(), false);
				CommonGuiUtil.alertError("ipass.controller.removed.table.error", "ipass.menu.crud.controllers");
				exist = false;
			}
		}	
		
		return exist;
	}
	/**
	 * Shows the form for editing
	 * 
	 */
	public void edit(Controller controller){
		// The edit title is set before the existence check, so it is applied even when the
		// controller turns out to be removed and the form is not shown.
		getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.edit.title"));
		if (exist(controller.getControllerId())){
			// Doors are fetched fresh from the server and attached before the form is filled, so
			// the form sees the current door list.
			controller.setDoors(loadDoors(controller.getControllerId()));
			getControllerFormDialog().getPanelForm().getControllerAddFormControl().setFields(controller);
			CardLayout cardLayout = (CardLayout)getControllerFormDialog().getStackPane().getLayout();
			// The "form" card is shown only after the fields are set.
			cardLayout.show(getControllerFormDialog().getStackPane(), "form");			
		}
	}
	
	/**
	 * Load the doors list of the controller
	 * @return ArrayList with doors
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<Doors> loadDoors(Number controllerId) {
		
		Doors filter = new Doors();
		// The filter carries only the controller id, as an int.
		filter.setControllerId(controllerId.intValue());

		Package response = SocketDispatcher.request(filter, 2);

		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Door", false);
		
		if(isCorrect){
			return (ArrayList<Doors>) response.getObject();						
		}
		// A failed response yields a new empty list rather than null.
		return new ArrayList<Doors>();
	}	
	
	/**
	 * Close controller dialog
	 */
	public void close() {
		// Fetched up front because three of the four outcomes below clear the form fields.
		ControllerAddFormControl controllerAddFormControl = _controllerFormDialog.getPanelForm().getControllerAddFormControl();
		if (_controllerFormDialog.getPanelList() != null) {
			// A hidden list panel means the form card is showing. Closing then asks to discard the
			// edit; on YES it clears the form and goes back to the first card while the dialog
			// stays open. On any other answer nothing changes.
			if (!_controllerFormDialog.getPanelList().isVisible()) {
				if (CommonGuiUtil.confirm(
						BundleUtil.getMsg("ipass.msg.confirmCancel"),
						BundleUtil.getMsg("ipass.title.warning")) == JOptionPane.YES_OPTION) {
					controllerAddFormControl.clearFields();
					CardLayout cardLayout = (CardLayout)_controllerFormDialog.getStackPane().getLayout();
					cardLayout.first(_controllerFormDialog.getStackPane());
				}
			} else {
				// The list is showing, so there is no pending edit and the dialog is closed
				// without asking.
				controllerAddFormControl.clearFields();
				_controllerFormDialog.dispose();
			}
		} else {
			controllerAddFormControl.clearFields();
			_controllerFormDialog.dispose();
		}
	}
	
	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowActivated(WindowEvent e) {
		//empty
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosed(WindowEvent e) {
		//empty
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		// Routes the window's close button through the same logic as an explicit close.
		close();
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 * 
	 */
	@Override
	public void windowDeactivated(WindowEvent e) {
		//empty
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 * 
	 */
	@Override
	public void windowDeiconified(WindowEvent e) {
		//empty
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 * 
	 */
	@Override
	public void windowIconified(WindowEvent e) {
		//empty
	}

	/*(non-Javadoc)
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 * 
	 */
	@Override
	public void windowOpened(WindowEvent e) {
		//empty
	}
	
}
