/*
 * Backs the controller list panel: it owns the lazily created table and fills it from server
 * responses. It turns panel actions (search, add, edit, delete, close) into SocketDispatcher
 * requests and card switches on the dialog's stack pane. loadData is the shared path: it chooses
 * RETRIEVE or SEARCH, shows the first card, sets the list title, then loads either the extracted
 * controllers or an empty list. Delete works in two steps: it removes a hierarchy link, then the
 * controller itself, and tries to reinsert the link if the second step fails.
 */
package com.brivonix.giga.gui.menu.config.controller.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.interfaces.IListPaneControllerInterface;
import com.brivonix.giga.custom.ui.JTableGiga;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.controller.ControllerDialog;
import com.brivonix.giga.gui.table.ControllerTable;
import com.brivonix.giga.gui.table.model.ControllerTableModel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Class responsible for listing controllers.
 */
public class ControllerPanelListControl implements IListPaneControllerInterface {
	private ControllerDialog _controllerDialog = null;
	/**
	 * Built on the first call to getTable and reused afterwards; code reaches it only through
	 * getTable.
	 */
	private JTableGiga _controllerTable = null;

	public ControllerPanelListControl(ControllerDialog controllerDialog) {
		_controllerDialog = controllerDialog;
	}

	public ControllerDialog getControllerDialog() {
		return _controllerDialog;
	}

	/**
	 * Method to load the given list into the table.
	 * 
	 * @param obj
	 */
	@Override
	public void refreshTable(Object obj) {
		// obj must be an ArrayList; setList replaces the model's whole row list.
		getTable().getTableModel().setList((ArrayList<Object>) obj);
	}

	/**
	 * Method that loads data, lists table.
	 */
	public void loadData(Object filter) {
		// Needs an OperatorsController with a non-null pk. It stamps the logged-in operator's id
		// so the retrieve is scoped to that operator, then always runs a plain RETRIEVE.
		OperatorsController operController = ((OperatorsController) filter);
		operController.getPk().setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
		loadData(operController, false);
	}

	public void loadData(Object filter, boolean useSearch) {
		// useSearch true sends SEARCH (used by searchAction); false sends RETRIEVE.
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}

		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(filter, command);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
		// The first (list) card and the list title are applied whether the request succeeded or
		// not.
		CardLayout cardLayout = (CardLayout) getControllerDialog().getStackPane().getLayout();
		cardLayout.first(getControllerDialog().getStackPane());
		getControllerDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.list.title"));
		if (isCorrect) {
			refreshTable(extractControllerList(response.getObject()));
		} else {
			// On a failed response the table is emptied instead of keeping the previous rows.
			refreshTable(new ArrayList<Object>());
		}
	}

	/**
	 * Transform list of operator controllers to list of Controller objects.
	 * 
	 * @param object
	 *            <code>Object</code>
	 * @return List object <code>ArrayList<Object></code>
	 */
	private ArrayList<Object> extractControllerList(Object object) {
		// Each OperatorsController is unwrapped to its Controller and any other item is copied as
		// is, so both operator-link and plain controller payloads give a list of Controllers.
		// Example: [OperatorsController(c1), c2] becomes [c1, c2]. A null payload gives an empty
		// list.
		ArrayList<Object> operControllers = (ArrayList<Object>) object;
		ArrayList<Object> ret = new ArrayList<Object>();
		if (operControllers != null) {
			for (Object item : operControllers) {
				if (item instanceof OperatorsController) {
					OperatorsController operController = (OperatorsController) item;
					ret.add(operController.getController());
				} else {
					ret.add(item);
				}
			}
			return ret;
		}
		return ret;
	}

	/**
	 * Method for reference the editing of the screen.
	 **/
	public void edit(Controller vo) {
		// The form receives vo.clone(), not the row object held by the table model.
		getControllerDialog().getControllerFormDialogControl().edit(vo.clone());
	}

	/**
	 * Method of deleting a controller.
	 * 
	 * @param vo
	 *            Controller <code>Controller</code>.
	 */
	public void delete(Controller vo) {
		// If the controller no longer exists, exist has already reloaded the list and alerted, so
		// nothing further happens.
		if (getControllerDialog().getControllerFormDialogControl().exist(vo.getControllerId())) {
			if (DialogGigaUtil.confirm("ipass.msg.confirmRemoveController") == JOptionPane.YES_OPTION) {
				HierarchiesController hierarchiesController = new HierarchiesController();
				// The hierarchy id 99999 and the controller id form the key of the link sent for
				// removal.
				hierarchiesController.getPk().setHierarchyId(99999);
				hierarchiesController.getPk().setControllerId(vo.getControllerId());
				hierarchiesController.setController(vo);
				List<Integer> addresses = new ArrayList<Integer>();
				// vo.getDoors() must not be null; each door's address is collected as an int for
				// the access-door bytes.
				for (Doors door : vo.getDoors()) {
					addresses.add(door.getAddress().intValue());
				}
				// ParserAdressesBytes turns the door address list into the byte form stored as the
				// link's access doors.
				hierarchiesController.setAccessDoor(ParserAdressesBytes.parserToBytes(addresses));

				com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(hierarchiesController, CommandsConstant.REMOVE);
				// The controller is removed only after the link removal returns SUCCESS.
				if (response.getType() == TypeResponseEnum.SUCCESS) {
					response = SocketDispatcher.request(vo, CommandsConstant.REMOVE);
					boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
					if (isCorrect) {
						// On success the row is dropped from the model directly, with no reload,
						// and the online monitoring doors are refreshed. This requires the
						// dialog's frame to be a MainFrame.
						getTable().getTableModel().delete(vo);
						((MainFrame) getControllerDialog().getFrame()).getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().refreshDoors();
					} else {
						// Restore the hierarchy link removed above
						hierarchiesController.getPk().setTimeZoneId(1);
						// Time zone id 1 is set on the key before the reinsert. A failed reinsert
						// is only logged, not shown to the user.
						response = SocketDispatcher.request(hierarchiesController, CommandsConstant.INSERT);
						if (response.getType() == TypeResponseEnum.ERROR) {
							Log.LOGGER.error("Insert controller error!");
						}
					}
				} else {
					// Called here only to report the failed link removal to the user.
					CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
				}
			}

		}
	}

	/**
	 * Method for search objects for persistence.
	 * 
	 * @param like
	 *            filter for search <code>String</code>.
	 * @return object for find <code>Object</code>.
	 */
	@Override
	public Object prepareVOSearch(String like) {
		// The same like-pattern fills six text slots of the filter, the other three slots are
		// null, and the session operator is attached.
		String search = CommonGuiUtil.getPatternLike(like);
		Controller filter = new Controller(null, search, search, search, null, null, search, search, search);
		filter.setOperator(ClientSession.getOperator());
		return filter;
	}

	/**
	 * Method of obtaining the search table.
	 * 
	 * @return table for search <code>JTableGiga</code>.
	 */
	@Override
	public JTableGiga getTable() {
		// The model starts empty and is filled later by refreshTable.
		if (_controllerTable == null) {
			ArrayList<Object> ctrlList = new ArrayList<Object>();
			ControllerTableModel pvtm = new ControllerTableModel(ctrlList);
			_controllerTable = new ControllerTable(pvtm, this);
		}

		return _controllerTable;
	}

	/**
	 * Starts a screen to act as a screen for new event.
	 **/
	@Override
	public void addAction() {
		// Shows a wait cursor, moves the stack pane to the next card (the form after the list)
		// with the insert title, then restores the default cursor.
		getControllerDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		CardLayout cardLayout = (CardLayout) getControllerDialog().getStackPane().getLayout();
		cardLayout.next(getControllerDialog().getStackPane());
		getControllerDialog().setTitle(BundleUtil.getString("ipass.controller.dialog.insert.title"));
		getControllerDialog().setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void loadAll() {

	}

	/**
	 * Searches controllers matching the given text.
	 * @param like text to search for
	 */
	@Override
	public void searchAction(String like) {
		getControllerDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		String search = CommonGuiUtil.getPatternLike(like);
		// Same filter shape as prepareVOSearch, but no operator is set on it before the SEARCH
		// request.
		Controller ctrl = new Controller(null, search, search, search, null, null, search, search, search);
		loadData(ctrl, true);
		getControllerDialog().setCursor(Cursor.getDefaultCursor());
	}

	@Override
	public void close() {
		// Clears the search field before disposing, so the dialog opens with an empty search next
		// time.
		getControllerDialog().getPanelList().cleanFieldSearch();
		getControllerDialog().dispose();
	}

}
