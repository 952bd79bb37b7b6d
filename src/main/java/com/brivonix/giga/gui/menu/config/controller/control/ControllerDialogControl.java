/*
 * Drives the controller dialog's edit and close flows and answers its window-closing event. exist
 * asks the server whether a controller id is still stored; if the server reports it as removed,
 * exist reloads the list and shows an alert. edit runs that check before it fetches the
 * controller's doors and shows the "form" card of the stacked panel. close either goes back from
 * the form card to the first card after the user confirms, or disposes the dialog, depending on
 * whether the list panel is visible.
 */
package com.brivonix.giga.gui.menu.config.controller.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.controller.ControllerDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;

import java.awt.CardLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ControllerDialogControl implements WindowListener {
	private ControllerDialog _controllerFormDialog = null;

      /**
       * The frame argument is not kept; only the dialog reference is stored and used by every
       * method.
       */
      public ControllerDialogControl(JFrame frame, ControllerDialog controllerFormDialog) {
          _controllerFormDialog = controllerFormDialog;
      }

      public ControllerDialog getControllerFormDialog() {
            return _controllerFormDialog;
      }

	/**
	 * Check exist controller in database.
	 * 
	 * @param id
	 *            Controller id <code>Number</code>.
	 * @return true in case the controller exists in the database otherwise
	 *         false <code>boolean</code>
	 */
	public boolean exist(Number id) {
		// Starts as true, so only an ERROR response with the exact key
		// "ipass.controller.removed.table" yields false; any other error response still reports
		// the controller as existing.
		boolean exist = true;
		Controller aux = new Controller();
		aux.setControllerId(id);
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
		if (response.getType().equals(TypeResponseEnum.ERROR) && response.getKeyMsg().equals("ipass.controller.removed.table")) {
			// Reloads the list with an empty Controller filter and RETRIEVE (useSearch false), so
			// the removed row is gone before the alert appears.
			_controllerFormDialog.getControllerPanelListControl().loadData(new Controller(), false);
			DialogGigaUtil.alertError("ipass.controller.removed.table.error");
			exist = false;
		}
		return exist;
	}

	/**
	 * Loads the doors of the controller and shows it in the form for editing.
	 * 
	 * @param controller
	 *            Controller <code>Controller</code>.
	 */
	public void edit(Controller controller) {
		// The edit title is set before the existence check; if the controller was removed,
		// loadData inside exist then replaces it with the list title.
		getControllerFormDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.edit.title"));
		if (exist(controller.getControllerId())) {
			// The doors are fetched fresh from the server and replace whatever doors the passed
			// controller carried, before the form fields are filled from it.
			controller.setDoors(loadDoors(controller.getControllerId()));
			getControllerFormDialog().getPanelForm().getControllerAddFormControl().setFields(controller);
			((CardLayout) getControllerFormDialog().getStackPane().getLayout()).show(getControllerFormDialog().getStackPane(), "form");
		}
	}

	/**
	 * Queries doors by the controller id as an int, and returns an empty list when processResponse
	 * rejects the response, so callers never get null from a failed call.
	 */
	private ArrayList<Doors> loadDoors(Number controllerId) {
		Doors filter = new Doors();
		filter.setControllerId(controllerId.intValue());
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, CommandsConstant.RETRIEVE);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.doors", false);
		if (isCorrect) {
			// Unchecked cast: the payload of a successful RETRIEVE of Doors is assumed to be an
			// ArrayList of Doors.
			return (ArrayList<Doors>) response.getObject();
		}

		return new ArrayList<Doors>();
	}

	public void close() {
		ControllerAddFormControl controllerAddFormControl = _controllerFormDialog.getPanelForm().getControllerAddFormControl();
		if (_controllerFormDialog.getPanelList() != null) {
			// A hidden list panel means the form card is showing. On YES the search and form
			// fields are cleared and the first card is shown again. On any other answer nothing
			// changes and the dialog stays open.
			if (!_controllerFormDialog.getPanelList().isVisible()) {
				if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel")) == JOptionPane.YES_OPTION) {
					getControllerFormDialog().getPanelList().cleanFieldSearch();
					controllerAddFormControl.clearFields();
					CardLayout cardLayout = (CardLayout) _controllerFormDialog.getStackPane().getLayout();
					cardLayout.first(_controllerFormDialog.getStackPane());
				}

			} else {
				// The list is already showing, so the fields are cleared and the whole dialog is
				// disposed without asking.
				controllerAddFormControl.clearFields();
				getControllerFormDialog().getPanelList().cleanFieldSearch();
				_controllerFormDialog.dispose();
			}
		} else {
			controllerAddFormControl.clearFields();
			getControllerFormDialog().getPanelList().cleanFieldSearch();
			_controllerFormDialog.dispose();
		}
	}

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowClosed(WindowEvent e) {

	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window goes through close, so the window's close button gets the same
		// confirmation and cleanup as the in-dialog close action.
		close();

	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowIconified(WindowEvent e) {

	}

	@Override
	public void windowOpened(WindowEvent e) {

	}
}
