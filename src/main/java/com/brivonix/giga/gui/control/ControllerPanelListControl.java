/*
 * Handles the list card of the controller dialog. Add moves the card layout to the next card,
 * Close clears the search text and disposes the dialog, and Search builds a LIKE filter from the
 * search text and loads with the search command. Every load returns the dialog to the first card
 * with the list title and fills the table with controllers unwrapped from OperatorsController
 * items, or with an empty list on failure. Deleting checks existence through the dialog control
 * and asks for confirmation. It then removes the hierarchy link, then the controller, and
 * re-inserts the link if the controller removal fails.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JButtonGiga;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.interfaces.InterfaceDialog;
import com.brivonix.giga.gui.listpanel.ControllerPanelList;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Class responsible for the list panel
 * 
 * This class implement behavior for ControllerPanelList
 *
 * @see ControllerPanelList
 *
 */
public class ControllerPanelListControl implements ActionListener, InterfaceDialog {

	/**
	 * The panel whose buttons, search field and table model this control drives; it is set once by
	 * the constructor.
	 */
	ControllerPanelList _controllerPanelList = null;
	
	/**
	 * Constructor for initializing
	 * 
	 * @param controllerPanelList
	 */
	public ControllerPanelListControl(ControllerPanelList controllerPanelList) {
		_controllerPanelList = controllerPanelList;
	}
	
	/**
	 * @return the _controllerPanelList
	 */
	public ControllerPanelList getControllerPanelList() {
		return _controllerPanelList;
	}

	/*(non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only JButtonGiga sources are handled. The source is matched by equals against the
		// panel's three buttons, and any other source is ignored.
		if (e.getSource() instanceof JButtonGiga) {
			JButtonGiga buttonGiga = (JButtonGiga) e.getSource();
			if (buttonGiga.equals(getControllerPanelList().getButtonAdd())) {
				getControllerPanelList().getControllerDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				CardLayout cardLayout = (CardLayout)getControllerPanelList().getControllerDialog().getStackPane().getLayout();
				// next() moves from the first (list) card to the form card, so Add assumes the
				// list is the current card.
				cardLayout.next(getControllerPanelList().getControllerDialog().getStackPane());
				getControllerPanelList().getControllerDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.insert.title"));
				getControllerPanelList().getControllerDialog().setCursor(Cursor.getDefaultCursor());
			} else if (buttonGiga.equals(getControllerPanelList().getButtonClose())) {
				// The search text is cleared before the dialog is disposed.
				getControllerPanelList().getPanelSearch().getTextFieldSearch().setText("");
				getControllerPanelList().getControllerDialog().dispose();
			} else if (buttonGiga.equals(getControllerPanelList().getPanelSearch().getButtonSearch())) {
				getControllerPanelList().getControllerDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				OperatorsController operController = new OperatorsController();
				
				// prepareVOSearch returns Object, so the Controller filter is cast before being
				// wrapped for the search load.
				operController.setController((Controller)prepareVOSearch());
				loadData(operController, true);
				getControllerPanelList().getControllerDialog().setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	/*(non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.InterfaceDialog#prepareVOSearch()
	 */
	@Override
	public Object prepareVOSearch() {
		// The LIKE pattern fills six of the nine constructor arguments and the rest are null. The
		// filter also carries the session operator.
		String search = CommonGuiUtil.getPatternLike(getControllerPanelList().getPanelSearch().getTextFieldSearch().getText());
		Controller filter = new Controller(null, search,
				search, search,
				null, null,
				search, search, search);

		filter.setOperator(ClientSession.getOperator());
		return filter;
	}

	/*(non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.InterfaceDialog#refreshTable(java.lang.Object)
	 */
	@Override
	public void refreshTable(Object obj) {
		// Unchecked cast: callers must pass an ArrayList. Both paths in loadData do so.
		getControllerPanelList().getControllerTableModel().setList((ArrayList<Object>) obj);
	}

	/*(non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.InterfaceDialog#loadData(java.lang.Object)
	 */
	@Override
	public void loadData(Object filter) {
		// The filter must be an OperatorsController with a non-null pk. Its operator id is
		// overwritten with the session operator's id, so any id set by the caller is replaced.
		OperatorsController operController = (OperatorsController) filter;
		operController.getPk().setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
		loadData(operController, false);
	}
	
	/*(non-Javadoc)
	 * @see com.brivonix.giga.gui.interfaces.InterfaceDialog#loadData(java.lang.Object, boolean)
	 */
	@Override
	public void loadData(Object filter, boolean useSearch) {
		// Command 2 is used for a plain load and 5 when useSearch is true.
		int command = 2;
		if(useSearch){
			command = 5;
		}
		Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
		CardLayout cardLayout = (CardLayout)getControllerPanelList().getControllerDialog().getStackPane().getLayout();
		// The first card and the list title are restored whether or not the request succeeded, so
		// every load leaves the list showing.
		cardLayout.first(getControllerPanelList().getControllerDialog().getStackPane());			
		getControllerPanelList().getControllerDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
		if(isCorrect){
			refreshTable(extractControllerList(response.getObject()));
		} else {
			// A failed load empties the table instead of keeping the previous rows.
			refreshTable(new ArrayList<Object>());
		}	
		
	}
	
	/**
	 * Extracts the controller list from OperatorsController items
	 * @param object List to extract
	 * @return List parsed
	 */
	private ArrayList<Object> extractControllerList(Object object) {
		// A null reply gives an empty list. OperatorsController items are replaced by their
		// controller and other items are kept as they are; for example, [OC(a), b] becomes [a, b].
		ArrayList<Object> operControllers = (ArrayList<Object>)object;
		ArrayList<Object> ret = new ArrayList<Object>();
		if (operControllers != null) {
			for (Object item : operControllers) {
				if (item instanceof OperatorsController) {
					OperatorsController operController = (OperatorsController)item;
					ret.add(operController.getController());
				} else {
					ret.add(item);
				}
			}
			return ret;
		} else {
			return ret;
		}
	}
	
	/**
	 * Cleans search fields 
	 */
	public void cleanFieldSearch(){
		getControllerPanelList().getPanelSearch().getTextFieldSearch().setText("");
	}

		
	/**
	 * Shows a copy of the controller in the edit form
	 */
	public void edit(Controller vo) {
		// Existence checking, door loading and the card switch all happen inside the dialog
		// control's edit.
		getControllerPanelList().getControllerDialog().getControllerFormDialogControl().edit(vo.clone());		
	}
	/**
	 * 
	 * Delete a item in the database
	 */
	@SuppressWarnings({"unchecked"})
	public void delete(Controller vo) {
		
		// If the controller was removed, exist() has already reloaded the list and shown an alert,
		// and nothing else happens here.
		if (	getControllerPanelList().getControllerDialog().getControllerFormDialogControl().exist(vo.getControllerId())) {
			if (CommonGuiUtil
					.confirm("ipass.msg.confirmRemoveController", "ipass.label.controller") == JOptionPane.YES_OPTION) {

				// The link uses hierarchy id 99999 with this controller's id, and its access doors
				// come from the addresses of vo's doors. vo.getDoors() must not be null. For doors
				// at addresses 1 and 3, the list [1, 3] is passed to parserToBytes.
				HierarchiesController hierarchiesController = new HierarchiesController();
				hierarchiesController.getPk().setHierarchyId(99999);
				hierarchiesController.getPk().setControllerId(vo.getControllerId());
				hierarchiesController.setController(vo);
				List<Integer> addresses = new ArrayList<Integer>();
				for (Doors door : vo.getDoors()) {
					addresses.add(door.getAddress().intValue());
				}
				hierarchiesController.setAccessDoor(ParserAdressesBytes.parserToBytes(addresses));

				// The link is removed first with command 3, and the controller itself is deleted
				// only if that succeeds.
				Package response = SocketDispatcher.request(hierarchiesController, 3);
				if (response.getType() == TypeResponseEnum.SUCCESS) {
					response = SocketDispatcher.request(vo, 3);
					boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
					if (isCorrect) {
						// The row is dropped from the table model and the online monitoring doors
						// are refreshed. The dialog's frame must be a MainFrame for the cast.
						getControllerPanelList().getControllerTableModel().delete(vo);
						((MainFrame) getControllerPanelList().getControllerDialog().getFrame()).getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().refreshDoors();
					} else {
						// Restore the hierarchy link removed above
						hierarchiesController.getPk().setTimeZoneId(1);
						// Time zone id 1 is set and command 1 is sent to put the link back. A
						// failure here is only logged, not shown to the user.
						response = SocketDispatcher.request(hierarchiesController, 1);
						if (response.getType() == TypeResponseEnum.ERROR) {
							Log.LOGGER.error("Insert controller error!");
						}
					}
				} else {
					// Hierarchy removal failed, so the response is reported and the controller is
					// left untouched.
					CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
				}
			}
		}
		
	}

}
