/*
 * Drives the form card of the access profile dialog. loadData fetches a hierarchy and the
 * controllers with their doors, builds one HierarchiesController per controller, and fills the
 * form table. save turns the doors checked in that table into address bytes on those same
 * HierarchiesController objects, then sends an insert or an update. The _vo and
 * _hierarchiesController fields carry state between these calls, so loadData must run before save.
 * Cancel and a successful save reset _vo, so the next use starts as an insert. Each path back to
 * the list shows the first card of the dialog's CardLayout stack and restores the list title.
 */
package com.brivonix.giga.gui.menu.access.profile.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.interfaces.ICrudForm;
import com.brivonix.giga.gui.menu.access.profile.AccessProfileForm;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.gigautil.enumerator.HierarchyStatusEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.DecoratorDataUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.ParserAdressesBytes;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.HierarchiesController;
import com.brivonix.gigautil.vo.Hierarchy;
import com.brivonix.gigautil.vo.Synchronize;
import com.brivonix.gigautil.vo.Timezone;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

/**
 * Controls the access profile form.
 */
public class AccessProfileFormControl implements ICrudForm, ActionListener, WindowListener {
	
	/**
	 * {@link AccessProfileForm} instance.
	 */
	private AccessProfileForm _form;
	
	/**
	 * {@link Hierarchy} insntance.
	 */
	private Hierarchy _vo = null;
	
	/**
	 * A list of {@link Timezone}.
	 */
	private List<Timezone> timeZones = null;
	
	/**
	 * A array list of {@link HierarchiesController}.
	 */
	private ArrayList<HierarchiesController> _hierarchiesController = null;

	/**
	 * Constructs a {@link AccessProfileFormControl}.
	 * @param form {@link AccessProfileForm} instance.
	 */
	public AccessProfileFormControl(AccessProfileForm form) {
		_form = form;
		// Starts from the dialog controller's hierarchy, and that getter creates an empty one when
		// none is set, so _vo is not null before the first loadData.
		_vo =  _form.getDialog().getControl().getVo();
	}

	@Override
	public void setFields(Object obj) {
		// Only the name is copied here; the door selection comes from loadData and refreshTable.
		Hierarchy vo = (Hierarchy) obj;
		_form.getFieldName().setText(vo.getName());
	}

	/**
	 * After confirmation, clears the form fields and goes back to the list pane.
	 */
	public void cancel() {
		int op = DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.msg.confirmCancel"));
		if (op == JOptionPane.OK_OPTION) {
			cleanFields();
			CardLayout cardLayout = (CardLayout) _form.getDialog().getStackPane().getLayout();
			cardLayout.first(_form.getDialog().getStackPane());
			
			_form.getDialog().setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
			// Clearing _vo makes a later save take the insert path, because the update path needs
			// _vo with a hierarchy id.
			_vo = null;
		}
	}

	/**
	 * Unlike cancel, this returns to the list without asking and keeps _vo as it is.
	 */
	public void finish() {
		cleanFields();
		_form.setCursor(Cursor.getDefaultCursor());
		CardLayout cardLayout = (CardLayout) _form.getDialog().getStackPane().getLayout();
		cardLayout.first(_form.getDialog().getStackPane());
		
		_form.getDialog().setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
	}

	@Override
	public void cleanFields() {
		_form.getFieldName().setText("");
	}

	public void searchAction() {}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only button sources are dispatched; a command other than SEARCH, SAVE or CANCEL does
		// nothing.
		if (e.getSource() instanceof JButton) {
			String actionCommand = ((JButton) e.getSource()).getActionCommand();
			if (actionCommand.equals("SEARCH")) {
				searchAction();
			} else if (actionCommand.equals("SAVE")) {
				save();
			} else if (actionCommand.equals("CANCEL")) {
				cancel();
			}
		}
	}
	
	/**
	 * Save a {@link Hierarchy} and starts the sync when necessary.
	 */
	@SuppressWarnings({ "unchecked" })
	private void save() {
		// Each return below resets this wait cursor to the default, including the validation
		// failure and the early exits.
		_form.getDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		final Object fields[] = {_form.getFieldName()}; 
		Hierarchy vo = new Hierarchy();
		Package response = null;
		boolean isCorrect;
		
		if (ValidatorCommonUtil.validateFieldsRequired(fields) && fields.length < 50) {
			int cmd = CommandsConstant.INSERT;

			List<Object> controllers = _form.getTable().getList();
			List<Integer> addresses = new ArrayList<>();
			boolean anyCheck = false;
			
			for(Object object : controllers) {
				
				Controller controller = (Controller) object;
				addresses = new ArrayList<>();
				ArrayList<Doors> doors =  controller.getDoors();
				for (Doors door : doors) {
					if (door.isChecked()) {
						addresses.add(door.getAddress().intValue());
					}
				}

				boolean verified = verifyHierarchyDifferences(controller, addresses);
				// anyCheck becomes true once any controller has at least one checked door and then
				// stays true, while each controller's HierarchiesController is still updated by
				// the call above.
				anyCheck = anyCheck ? anyCheck : verified; 
			}
			
			// A profile with no checked door on any controller is refused before anything is sent.
			if (!anyCheck) {
				DialogGigaUtil.alertError("ipass.hierarchy.selectdoor.error");
				_form.getDialog().setCursor(Cursor.getDefaultCursor());
				return;
			}
			
			// On edit the server is first asked whether the hierarchy still exists; if it reports
			// it removed, the row is dropped from the list table and the dialog goes back to the
			// list instead of saving.
			if (_vo != null && _vo.getHierarchyId() != null) {
				Hierarchy aux = new Hierarchy();
				aux.setHierarchyId(_vo.getHierarchyId());
				response = SocketDispatcher.request(aux, CommandsConstant.EXIST);
				if (response.getKeyMsg().equals("ipass.hierarchy.removed.table")) {
					_form.getDialog().getPanelList().getTable().getTableModel().delete(_vo);
					CardLayout cardLayout = (CardLayout) _form.getDialog().getStackPane().getLayout();
					cardLayout.first(_form.getDialog().getStackPane());
					
					_form.getDialog().setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
					_vo = null;
					cleanFields();
					DialogGigaUtil.alertError("ipass.hierarchy.removed.table.error");
					_form.getDialog().setCursor(Cursor.getDefaultCursor());
					return;
				}

			}
			
			// This list carries the door bytes that the loop above has just written.
			vo.setHierarchiesControllers(_hierarchiesController);
			vo.setName(_form.getFieldName().getText());
			
			if (_vo != null && _vo.getHierarchyId() != null) {
				vo.setHierarchyId(_vo.getHierarchyId());
			}
			vo.setCustom(false);
			
			// An existing id selects UPDATE; otherwise the INSERT default set above stays.
			if (_vo != null && _vo.getHierarchyId() != null) { 
				cmd = CommandsConstant.UPDATE;
			}
			
			printHCs();
			
            response = SocketDispatcher.request(vo, cmd);
			isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.hierarchy", false);
			Log.LOGGER.debug("Client: " + isCorrect);
			
			if (isCorrect) {
				if (cmd == CommandsConstant.UPDATE) {
					// Declining the restart confirmation returns with the form still filled and
					// _vo kept, even though the server response was already processed as correct.
					int op = DialogGigaUtil.confirm("ipass.restart.after.update.timezonehierarchie");
					
					if (op == JOptionPane.NO_OPTION) {
						_form.getDialog().setCursor(Cursor.getDefaultCursor());
						return;
					}
				}
				
				// The hierarchy returned by the server, not the local vo, is added to the list
				// table model.
				Hierarchy hierarchy = (Hierarchy) response.getObject();
				_form.getDialog().getPanelList().getTable().getTableModel().addVo(hierarchy);
				CardLayout cardLayout = (CardLayout) _form.getDialog().getStackPane().getLayout();
				cardLayout.first(_form.getDialog().getStackPane());
				
				_form.getDialog().setTitle(BundleUtil.getString("ipass.access.profile.dialog.list.title"));
				
				// Only an update whose returned hierarchy has at least one HierarchiesController
				// starts a synchronization. When the sync request succeeds, the session is flagged
				// as synchronizing, the sync message dialog is shown over the frame and this
				// dialog is closed.
				if (cmd == CommandsConstant.UPDATE && hierarchy.getHierarchiesControllers() != null && hierarchy.getHierarchiesControllers().size() > 0) {
					Synchronize synchronize = new Synchronize();
					synchronize.setHierarchy(hierarchy);
					Package responseSync = SocketDispatcher.request(synchronize, CommandsConstant.SYNCHRONIZE);
					boolean isCorrectSync = CommonGuiUtil.processResponse(responseSync, "ipass.msg.start.sync.hierarchy");
					if (isCorrectSync) {
						ClientSession.setIsSynchronizing(true);
						SyncMessageDialog.getInstance().showSyncMessageDialog(_form.getDialog().getFrame());
						_form.getDialog().dispose();
					}
				}

				// After a successful save the next save is an insert, unless loadData sets _vo
				// again.
				_vo = null;
			}
		}
		
		cleanFields();
		_form.getDialog().setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Load the form data from the server.
	 * @param filter instance filter.
	 */
	public void loadData(Object filter) {
		loadData(filter, false);
	}

	/**
	 * The boolean from processResponse is dropped, so the response is returned whatever its
	 * outcome and callers cast its object directly.
	 */
	public Package list(Object filter, int command) {
		final Package response = SocketDispatcher.request(filter, command);
		CommonGuiUtil.processResponse(response, "ipass.label.hierarchy", false);
		return response;
	}

	/**
	 * Set the data in {@link Hierarchy}, updates the list of selected {@link Controller} in the form table.
	 * @param filter {@link Object} instance filter.
	 * @param useSearch true if search
	 */
	@SuppressWarnings({ "unchecked" })
	public void loadData(Object filter, boolean useSearch) {
		Package response;
		boolean isCorrect;
		// A hierarchy filter becomes _vo and fills the name field before the request, with a new
		// Controller(true) set as its grouped controller.
		if (filter != null && filter instanceof Hierarchy) {
			_form.getFieldName().setText(((Hierarchy) filter).getName());
			_vo = (Hierarchy) filter;
			_vo.setGroupedController(new Controller(true));
		}
		int command = CommandsConstant.RETRIEVE;
		if (useSearch) {
			command = CommandsConstant.SEARCH;
		}
		response = SocketDispatcher.request(filter, command);
		isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.controller", false);
		if (isCorrect) {
			List<Hierarchy> ret = (List<Hierarchy>) response.getObject();
			// With an id, the first result replaces _vo entirely. Without an id, _vo takes the
			// first result's controllers, or a fresh Hierarchy is filled with all controllers when
			// that result has none. An empty result also falls back to fetching all controllers.
			if (ret != null && ret.size() > 0) {
				if (_vo.getHierarchyId() != null) {
					_vo = ret.get(0);
				} else {
					if (ret.get(0).getControllers() == null) {
						response = list(new Controller(true), command);
						_vo = new Hierarchy();
						_vo.setControllers((List<Controller>) response.getObject());
					} else {
						_vo.setControllers(ret.get(0).getControllers());
					}
				}
			} else {
				response = list(new Controller(true), command);
				_vo = new Hierarchy();
				_vo.setControllers((List<Controller>) response.getObject());
			}

			// The HierarchiesController list is built before the table is filled, because save
			// later looks up each table row's controller in it by id.
			createHierarchiesController(_vo.getControllers());
			refreshTable(_vo.getControllers());
		}
	}
	
	/**
	 * Refresh the list in the form table.
	 * @param obj {@link Controller} list.
	 */
	@SuppressWarnings("unchecked")
	public void refreshTable(Object obj) {
		ArrayList<Controller> controllersDoors = (ArrayList<Controller>) obj;
		// For an existing hierarchy with stored HierarchiesControllers, doors are marked checked
		// from that hierarchy and its time zones. Otherwise the passed list is replaced by a fresh
		// retrieve of all controllers.
		if (_vo != null && _vo.getHierarchyId() != null && _vo.getHierarchiesControllers() != null) {
			timeZones = _vo.getTimeZones();
			controllersDoors = DecoratorDataUtil.setDoorsCheckInController(_vo, timeZones, controllersDoors);
			
		} else {
			Package response = list(new Controller(true), CommandsConstant.RETRIEVE);
			controllersDoors = (ArrayList<Controller>) response.getObject();
			// Time zones come from the first controller when it has doors. Otherwise all time
			// zones are fetched, and the first one, or null when there are none, is set on each
			// controller.
			if (controllersDoors.size() > 0 && controllersDoors.get(0).getDoors().size() > 0) {
				timeZones = controllersDoors.get(0).getTimeZones();
			} else {
				response = list(new Timezone(), CommandsConstant.RETRIEVE);
				timeZones = (List<Timezone>) response.getObject();
				Timezone tz  = timeZones != null && timeZones.size() > 0 ? timeZones.get(0) : null;
				for (Controller control : controllersDoors) {
					control.setTimeZone(tz);
				}
			}
		}
		// The table model receives a copy of the list.
		_form.getTable().getTableModel().setList(new ArrayList<>(controllersDoors));
	}
	
	/**
	 * Takes all addresses from HC
	 * @param controller controller to fetch addresses
	 * @return list of addresses from the hc
	 */
	private List<Integer> getDoorAddresses(final Controller controller) {
		List<Integer> addresses = new ArrayList<>();
		ArrayList<Doors> doors =  controller.getDoors();
		for (Doors door : doors) {
			// Only checked doors are added, so a controller with none checked yields an empty
			// list.
			if (door.isChecked()) {
				addresses.add(door.getAddress().intValue());
			}
		}
		return addresses;
	}
	
	/**
	 * Verify if there is differences between the actual selection and
	 * old selection
	 * @param controller controller selected
	 * @param addresses new checked doors
	 * @return if there is or not addresses checked
	 */
	private boolean verifyHierarchyDifferences(final Controller controller, final List<Integer> addresses) {
		boolean check = false;
		// This lookup relies on createHierarchiesController having added an entry for this
		// controller during loadData.
		HierarchiesController hc = getHierarchiesControllerByID(controller.getControllerId().intValue());
		if (addresses.size() > 0) {
			check = true;
		}
		
		// The comparison must see the old access bytes, so it runs before setAccessDoor overwrites
		// them below.
		verifyDoors(hc, hc.getAccessDoor(), addresses);
		
		// A controller without a time zone stores time zone id 0 in the key.
		int tzId = controller.getTimeZone() == null ? 0 : controller.getTimeZone().getTimezoneId().intValue();
		
		hc.getPk().setControllerId(controller.getControllerId());
		hc.getPk().setHierarchyId(_vo.getHierarchyId());
		hc.getPk().setTimeZoneId(tzId);
		hc.setAccessDoor(
		ParserAdressesBytes.parserToBytes(addresses));
		return check;
	}
	
	/**
	 * prints the HCs.
	 */
	private void printHCs() {
		// Logs each controller id with its access bytes as signed decimal values separated by
		// bars.
		for(HierarchiesController hc: _hierarchiesController) {
			String s = "";
			for (byte b : hc.getAccessDoor()) {
				s += b + " | ";
			}
			Log.LOGGER.debug("HC " + hc.getPk().getControllerId() + " | " +s );
		}
	}
	
	/**
	 * Verify the differences between the old selection in {@link Hierarchy}, and the new selection.
	 * @param hc {@link HierarchiesController} object.
	 * @param accessDoor old access door.
	 * @param addresses new access door.
	 */
	private void verifyDoors(final HierarchiesController hc, final byte[] accessDoor, final List<Integer> addresses) {

		// These count the zero bytes seen so far in the new and old arrays; the counts are
		// compared once seven or more new zeros have passed.
		int newEmptyArray = 0, oldEmptyArray = 0;

		byte[] bAddresses = ParserAdressesBytes.parserToBytes(addresses);
		HierarchyStatusEnum enumStatus = null;
		
		// The status is first reset from the old bytes to CHECKED or UNCHECKED, then overridden
		// below when the selection changed.
		verifyHierarchyStatus(hc);
		
		// With equal lengths any differing byte marks MODIFIED. REMOVED is set at a zero new byte
		// preceded by at least seven zero new bytes when the old array had fewer zeros so far.
		// With eight bytes, all new ones zero and only the old first one non-zero, index 0 marks
		// MODIFIED, and at index 7 the counts are 7 new against 6 old, giving REMOVED.
		if(bAddresses.length == accessDoor.length) {
			for (int i = 0; i < bAddresses.length; i++) {
				if (bAddresses[i] != accessDoor[i]) {
					hc.setMoficationStatus(HierarchyStatusEnum.MODIFIED);
				}

				if (bAddresses[i] == 0) {
					if(newEmptyArray >= 7) {
						if(oldEmptyArray != newEmptyArray) {
							hc.setMoficationStatus(HierarchyStatusEnum.REMOVED);
						}
					}
					newEmptyArray++;
					if(accessDoor[i] == 0)
						oldEmptyArray++;
				}
			}
		} else {
			// Differing lengths count as MODIFIED without the bytes being compared.
			enumStatus = HierarchyStatusEnum.MODIFIED;
			hc.setMoficationStatus(enumStatus);
		}
		
		Log.LOGGER.debug("HC Controladora, Status: " + hc.getMoficationStatus().getLabel());
	}
	
	/**
	 * Create a collection of {@link HierarchiesController}.
	 * @param list {@link Controller} list.
	 */
	private void createHierarchiesController(List<Controller> list) {
		// An existing hierarchy's HierarchiesController list is reused, and controllers without an
		// entry get one added to it.
		_hierarchiesController = _vo.getHierarchiesControllers() != null ? _vo.getHierarchiesControllers() 
				: new ArrayList<HierarchiesController>();
		Controller controller = null;
		
		for(Object c : list) {
			if (c instanceof Controller) {
				controller = (Controller) c;
				HierarchiesController hc = getHierarchiesControllerByID(controller.getControllerId().intValue());
				if (hc == null) {
					Log.LOGGER.debug("--: " + controller.getControllerId());
					// A new entry defaults to time zone id 1 with the free-access label, and its
					// access bytes come from the doors currently checked on that controller.
					Timezone tz = new Timezone();
					tz.setName(BundleUtil.getString("hierarchyform.free.access"));
					tz.setTimezoneId(1);	
					hc = new HierarchiesController();
					controller.setTimeZone(tz);
					hc.getPk().setControllerId(controller.getControllerId());
					hc.getPk().setHierarchyId(_vo.getHierarchyId());
					hc.getPk().setTimeZoneId(tz.getTimezoneId());
					hc.setAccessDoor(ParserAdressesBytes.parserToBytes(getDoorAddresses(controller)));
					_hierarchiesController.add(hc);
				}
				// Each entry, new or existing, has its status recomputed from its current access
				// bytes.
				verifyHierarchyStatus(hc);
			}
		}
	}
	
	/**
	 * Verify the status of a {@link HierarchiesController}.
	 * @param hc {@link HierarchiesController} instance.
	 */
	private void verifyHierarchyStatus(HierarchiesController hc) {
		boolean hasCheckedDoors = false;
		
		if (hc.getAccessDoor() != null) {
			for (int b : hc.getAccessDoor()) {
				// Masking reads the byte as unsigned 0 to 255, so a byte such as -128 still counts
				// as a checked door.
				b = b & 0xFF;
				if (b > 0) {
					hasCheckedDoors = true;
				}
			}
		}
		// A null or all-zero access array leaves UNCHECKED.
		hc.setMoficationStatus(HierarchyStatusEnum.UNCHECKED);
		if (hasCheckedDoors) {
			hc.setMoficationStatus(HierarchyStatusEnum.CHECKED);
		}
	}
	
	/**
	 * 
	 * Get the {@link HierarchiesController} by id.
	 * @param controllerId {@link HierarchiesController} id.
	 * @return {@link HierarchiesController} instance if it existis.
	 */
	private HierarchiesController getHierarchiesControllerByID(int controllerId) {
		// Returns the first entry whose key has this controller id, or null when none matches or
		// the list was never built.
		if (_hierarchiesController != null) {
			for (HierarchiesController hc : _hierarchiesController) {
				if (hc.getPk().getControllerId().intValue() == controllerId) {
					return hc;
				}
			}
		}
		return null;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window goes through the same confirmation as the cancel button.
		cancel();
	}

	@Override
	public void windowClosed(WindowEvent arg0) {}

	@Override
	public void windowActivated(WindowEvent arg0) {}

	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent arg0) {}
}
