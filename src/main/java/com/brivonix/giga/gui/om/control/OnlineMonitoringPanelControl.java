/*
 * Drives the online monitoring screen: it fills the door list from the server's controllers,
 * filters incoming log events against the operator's stored rule expression, and keeps the
 * accepted events in a capped list with one item highlighted and shown in the details panel. The
 * constructor reads the configuration (removal timer, severity setting, rule expression) and fills
 * the per-rule id maps that the filter methods read later. Events enter through insertEvent, while
 * a Timer queues removal of the list's last item onto the event dispatch thread. Mouse and key
 * handlers move the highlight or close items. Two flags hold the display: _isLocked keeps the
 * details on one item, and the CFTV lock keeps the camera on its door.
 */
package com.brivonix.giga.gui.om.control;

import com.brivonix.giga.control.communication.NotificationControllerStatusSingleton;
import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.interfaces.INotificationControllerStatusListener;
import com.brivonix.giga.gui.om.DoorsDetails;
import com.brivonix.giga.gui.om.EventItem;
import com.brivonix.giga.gui.om.OMTitleBarPanel;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.gigautil.constant.LogTypePropertiesList;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.enumerator.LogSeverityEnum;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ListUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.util.LogTypeUtil;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.Doors;
import com.brivonix.gigautil.vo.Expression;
import com.brivonix.gigautil.vo.Group;
import com.brivonix.gigautil.vo.LogControlInfo;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.OnlineMonitoring;
import com.brivonix.gigautil.vo.Rule;
import com.brivonix.gigautil.vo.StatusControllers;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Vehicle;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class OnlineMonitoringPanelControl 
implements MouseListener, KeyListener, INotificationControllerStatusListener

{
	/**
	 * Static, so insertDoor can reach the panel without an instance; the last constructed control
	 * sets it, and insertDoor needs one to exist first.
	 */
	private static OnlineMonitoringPanel _onlineMonitoringPanel							= null;
	/**
	 * The item currently highlighted and shown in the details panel; the close, lock and eviction
	 * logic compare list items against it.
	 */
	private EventItem _lastEventItem													= null;
	/**
	 * Controllers from the last loadDoors call, or null when the response object was not a list.
	 */
	private static ArrayList<Controller> _controllers									= null;
	private LogTypePropertiesList _logTypePropertiesList 								= null;
	/**
	 * While true, new events still enter the list but do not take over the details, and the
	 * displayed item is protected from eviction and timed removal.
	 */
	private boolean _isLocked 															= false;
	private boolean _isCFTVLocked 														= false;
	private boolean _enableCFTV 														= false;
	/**
	 * Cap on the event list size, read by loadMaxEventsSize: 100 by default and never above 200.
	 */
	private int _maxEventsSize															= 100;
	/**
	 * The newest accepted event item, read later on the event dispatch thread by
	 * insertEventArrivedOnDetails.
	 */
	private EventItem _currentItem														= null;
	private Timer _timer 																= null;
	/**
	 * Milliseconds between timed removals, set from the configured seconds times 1000, so 30
	 * seconds gives 30000.
	 */
	private int _delay 																	= 60000;
	private SortingListModel _sortingListModel 											= null;
	private Expression _expressionOnlineMonitoring										= null;
	/**
	 * Rule id to the ids for one criterion, filled by loadExpression and read by the filter
	 * methods; the other five maps follow the same scheme for groups, vehicles, doors, log types
	 * and severities.
	 */
	private HashMap<Number, ArrayList<Number>> _rulesUsers 		 						= null;
	private HashMap<Number, ArrayList<Number>> _rulesGroups     						= null;
	private HashMap<Number, ArrayList<Number>> _rulesVehicles   						= null;
	private HashMap<Number, ArrayList<Number>> _rulesDoors      						= null; 
	private HashMap<Number, ArrayList<Number>> _rulesLogTypes   						= null;
	private HashMap<Number, ArrayList<Number>> _rulesSeverities 						= null;
    
	public OnlineMonitoringPanelControl(OnlineMonitoringPanel onlineMonitoringPanel) {
		_onlineMonitoringPanel = onlineMonitoringPanel;
		// The maps are created before loadOnlineMonitoringProperties, because it calls
		// loadExpression, which writes into them.
		_rulesUsers      = new HashMap<Number, ArrayList<Number>>();
		_rulesGroups     = new HashMap<Number, ArrayList<Number>>();
		_rulesVehicles   = new HashMap<Number, ArrayList<Number>>();
		_rulesDoors      = new HashMap<Number, ArrayList<Number>>();
		_rulesLogTypes   = new HashMap<Number, ArrayList<Number>>();
		_rulesSeverities = new HashMap<Number, ArrayList<Number>>();
		loadOnlineMonitoringProperties();
		loadMaxEventsSize();
		// Registered last, so status notifications only arrive once the maps and configuration are
		// in place.
		NotificationControllerStatusSingleton.getInstance().setNotificationListener(this);
	}

	public void configureOnlineMonitorningPanel() {
		// getSortingListModel creates the model on first use, so the event list always gets the
		// same instance that insertEventOnList fills.
		_onlineMonitoringPanel.getContainerEvents().setModel(getSortingListModel());
		_onlineMonitoringPanel.getContainerEvents().repaint();
	}

	private void loadMaxEventsSize() {
		try{
			// Any failure, such as a missing key or text like "abc", falls to the catch and gives
			// 100; a value of "350" is cut to 200.
			_maxEventsSize = Integer.parseInt(BundleUtil.getString("ipass.onlineMonitoring.max.events"));
			if(_maxEventsSize > 200)
				_maxEventsSize = 200;
		} catch (Exception e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
			_maxEventsSize = 100;
		}
	}
	
	public void refreshDoors() {
		((DefaultListModel)_onlineMonitoringPanel.getContainerDoors().getModel()).removeAllElements();
		loadDoors();
		// Also restarts the removal timer and reloads the rule expression, so a refresh picks up
		// configuration changes too.
		loadOnlineMonitoringProperties();
	}

	@SuppressWarnings("unchecked")
	public void loadDoors() {			 	
		// Asks the server for the controllers; the boolean passed to the Controller constructor is
		// sent as part of the request.
		Package pkgController = SocketDispatcher.request( new Controller(true), CommandsConstant.RETRIEVE);

		boolean isCorretController = CommonGuiUtil.processResponse(pkgController, "ipass.label.controller", false);

		if(isCorretController){
			try{
				// The cast only checks that the object is an ArrayList, since the element type is
				// erased; that is why each element is tested with instanceof below.
				_controllers = (ArrayList<Controller>) pkgController.getObject();
				if (_controllers != null && _controllers.size() > 0) {
					for (Object obj : _controllers) {
						if (obj instanceof Controller) {
							Controller controller = (Controller) obj;
							insertDoor(controller);
						}	
					}
				}
			}catch (ClassCastException castException) {
				Log.LOGGER.error("Exception: " + castException.getMessage(), castException);
				_controllers = null;
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void loadOnlineMonitoringProperties() {
		// Without a logged-in operator nothing is loaded, the expression stays null and
		// validateLogMonitor lets every event through.
		if(ClientSession.getOperator()!=null){
			OnlineMonitoring onlineMonitoring = new OnlineMonitoring();
			onlineMonitoring.setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
			Package response = SocketDispatcher.request(onlineMonitoring, CommandsConstant.RETRIEVE);
			if(response.getType() == TypeResponseEnum.SUCCESS){
				if(response.getObject() != null ){
					ArrayList<OnlineMonitoring> monitorings = (ArrayList<OnlineMonitoring>)response.getObject();
					if(!monitorings.isEmpty()){
						// Only the first configuration returned for the operator is used.
						OnlineMonitoring monitoring = monitorings.get(0);
						// When removal is off, a timer that is already running is left as it is
						// here; reloadOnlineMonitoringProperties instead stops it in every case.
						if(monitoring.getRemove()){
							_delay = monitoring.getTimeToRemoveEvent().intValue()*1000;
							// Loaded again on every door refresh: one removal task, not one more each time.
							stopTimer();
							startTimer();
						}
						getSortingListModel().setSeverityEnable(monitoring.getSeverity());
					}
				}
			}
			// Called whenever an operator is present, even if the configuration request failed.
			loadExpression(null);
		}
	}

	public void reloadOnlineMonitoringProperties(OnlineMonitoring onlineMonitoring) {
		// Stopped unconditionally, so turning removal off ends timed removal and a new delay
		// replaces the old one instead of adding a second task.
		stopTimer();
		if(onlineMonitoring.getRemove()){
			_delay = onlineMonitoring.getTimeToRemoveEvent().intValue()*1000;
			startTimer();
		}
		getSortingListModel().setSeverityEnable(onlineMonitoring.getSeverity());
	}

	@SuppressWarnings("unchecked")
	public void loadExpression(Expression expression){
		// With no expression given, the operator's stored expression of type 2 is fetched; if that
		// fetch fails or returns nothing, the previous expression stays in use.
		if(expression == null){
			Expression exp = new Expression();
			exp.setOperatorId(ClientSession.getOperator().getOperatorId().intValue());
			exp.setType(2);
			Package responseExpression = SocketDispatcher.request(exp, CommandsConstant.RETRIEVE);
			if(responseExpression.getType() == TypeResponseEnum.SUCCESS){
				if(responseExpression.getObject() != null ){
					ArrayList<Expression> expressions = (ArrayList<Expression>)responseExpression.getObject();
					if(expressions.size() > 0){
						_expressionOnlineMonitoring = expressions.get(0);
					}
				}
			}
		}else{
			_expressionOnlineMonitoring = expression;
		}
		if(_expressionOnlineMonitoring != null){
			// Entries are keyed by rule id and are only added or overwritten, never cleared, so a
			// rule id seen before keeps its old ids until it appears again.
			for (Rule rule : _expressionOnlineMonitoring.getRules()) {
				// Only the first non-empty one of users, groups or vehicles is stored, matching
				// the same else-if order in validateLogMonitor. For example, a rule with both
				// users and groups is filtered by users alone.
				if(rule.getUsers().size() > 0){
					_rulesUsers.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getUsers(), User.class, "userId"));
				}else if(rule.getGroups().size() > 0){
					_rulesGroups.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getGroups(), Group.class, "groupId"));
				}else if(rule.getVehicles().size() > 0){
					_rulesVehicles.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getVehicles(), Vehicle.class, "vehicleId"));
				}
				if(rule.getDoors().size() > 0){
					_rulesDoors.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getDoors(), Doors.class, "doorId"));
				}
				if(rule.getLogTypes().size() > 0){
					_rulesLogTypes.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getLogTypes(), LogType.class, "typeId"));
				}
				if(rule.getSeverities().size() > 0){
					_rulesSeverities.put(rule.getRuleId(), ListUtil.listToNumberList(rule.getSeverities(), LogSeverityEnum.class, "value"));
				}
			}
		}
	}

	/**
	 * Accepts an event when any enabled rule matches it: every criterion present in that rule must
	 * match, and at least one criterion must exist. No expression, null rules, empty rules or only
	 * disabled rules accept everything.
	 */
	private boolean validateLogMonitor(LogMonitor monitor){
		Boolean filter = true;
		boolean allDisabled = true;

		if(_expressionOnlineMonitoring == null){
			return true;
		}else if(_expressionOnlineMonitoring.getRules() != null){
			if(_expressionOnlineMonitoring.getRules().isEmpty()){
				return true;
			}
			Log.LOGGER.debug("filtering log " + monitor.getLog().getLogId());
			List<Number> listGroupId = new ArrayList<Number>();
			List<Number> listVehicleId = new ArrayList<Number>();
			// Group and vehicle ids are extracted once per event, not once per rule, because every
			// rule with a group or vehicle criterion compares against the same lists.
			User user = monitor.getUser();
			if(user != null){
				if(user.getGroups() != null)
					listGroupId = ListUtil.listToNumberList(user.getGroups(), Group.class, "groupId");
				if(user.getVehicles() != null)
					listVehicleId = ListUtil.listToNumberList(user.getVehicles(), Vehicle.class, "vehicleId");
			}
			for (Rule rule: _expressionOnlineMonitoring.getRules()) {
				// Reset for every rule, so a match in an earlier rule that then failed a later
				// criterion cannot carry over.
				filter = false;
				if(rule.getRuleEnabled()){
					allDisabled = false;
					Number ruleId = rule.getRuleId();
					if(user != null){
						// Example: a rule with users [5] and severities [3] receives an event from
						// user 5 at severity 2. filterUser sets filter, filterSeverities fails,
						// and the loop moves on to the next rule.
						if(rule.getUsers().size() > 0){
							if(!filterUser(user, ruleId)){
								continue;
							}
							filter = true;
						}else if(rule.getGroups().size() > 0){
							if(!filterGroup(user, listGroupId, ruleId)){
								continue;
							}
							filter = true;
						}else if(rule.getVehicles().size() > 0){
							if(!filterVehicle(user, listVehicleId, ruleId)){
								continue;
							}
							filter = true;
						}
					}else{
						// An event with no user cannot satisfy a user, group or vehicle criterion,
						// so such rules are skipped for it.
						if(rule.getUsers().size() > 0)
							continue;
						if(rule.getGroups().size() > 0)
							continue;
						if(rule.getVehicles().size() > 0)
							continue;
					}
					if(rule.getDoors().size() > 0){
						if(!filterDoors(monitor.getLog(), rule)){
							continue;
						}
						filter = true;
					}
					if(rule.getLogTypes().size() > 0){
						if(!filterLogType(monitor.getLog(), rule, ruleId)){
							continue;
						}
						filter = true;
					}
					if(rule.getSeverities().size() > 0){
						if(!filterSeverities(monitor.getSeverity(), ruleId)){
							continue;
						}
						filter = true;
					}
					// A way of 0 means no direction criterion.
					if(rule.getWay().intValue() != 0){
						if(!filterWay(monitor.getController(), monitor.getLog(), rule)){
							continue;
						}
						filter = true;
					}
					// A rule whose only criteria are empty leaves filter false and matches
					// nothing, even though it counts as enabled.
					if(filter){
						Log.LOGGER.debug("Filter TRUE, rule id: " + rule.getRuleId());
						return true;
					}else{
						Log.LOGGER.debug("Filter FALSE, rule id: " + rule.getRuleId());
					}
				}
			}
			// Reached when no enabled rule matched; only when every rule was disabled is the event
			// still accepted.
			if(allDisabled)
				return true;
			else{
				Log.LOGGER.debug("Filter False");
				return false;
			}
		}else{
			return true;
		}
	}

	private boolean filterUser(User user, Number ruleId){
		boolean ret = false;
		// The user id is compared as an int against the ids loadExpression stored for this rule,
		// so the map must hold an entry for ruleId.
		if(_rulesUsers.get(ruleId).contains(user.getUserId().intValue())){							 		 
			ret =  true;
		}
		return ret;
	}

	private boolean filterGroup(User user, List<Number> listGroupId, Number ruleId){
		boolean ret = false;
		// True when any one of the user's groups is in the rule's list; the loop does not stop at
		// the first match.
		for (Number  number: listGroupId) {
			if(_rulesGroups.get(ruleId).contains(number.intValue())){
				ret =  true;
			}		
		}
		return ret;
	}

	private boolean filterVehicle(User user, List<Number> listVehicleId, Number ruleId){
		boolean ret = false;
		// Same scheme as filterGroup, but over the user's vehicles.
		for (Number  number: listVehicleId) {
			if(_rulesVehicles.get(ruleId).contains(number.intValue())){
				ret =  true;
			}		
		}
		return ret;
	}

	private boolean filterDoors(com.brivonix.gigautil.vo.Log log, Rule rule){
		boolean ret = false;
		ArrayList<String> activatedDoors = log.getActivatedDoors();
		// Case 1: the log names its activated doors. Only the first entry is used, parsed as an
		// int, so non-numeric text throws NumberFormatException. It must equal a rule door's
		// address on the same controller.
		if(activatedDoors != null && !activatedDoors.isEmpty()){
			for (Doors doors : rule.getDoors()) {
				if(doors.getAddress().intValue() == Integer.parseInt(activatedDoors.get(0)) && doors.getControllerId().intValue() == log.getControllerId().intValue()) {
					ret = true;
				}		
			}
		}else if(log.getModel() != null && log.getModel().shortValue() == ControllerModelEnum.VEHICLE.getValue().shortValue()){
			LogControlInfo logControlInfo = log.getLogControlInfo();
			int value = -1;
			if(logControlInfo.getButton1()){
				value = 1;
			}else if(logControlInfo.getButton2()){
				value = 2;
			}else if(logControlInfo.getButton3()){
				value = 3;
			}else if(logControlInfo.getButton4()){
				value = 4;
			}
			if(value != -1){
				for (Doors drs : rule.getDoors()) {
					if(drs.getAddress().intValue() == value && drs.getControllerId().equals(log.getControllerId())){
						ret = true;
					}		
				}
			}
		}else{
			@SuppressWarnings("unchecked")
			Doors door = new Doors();
			door.setControllerId(log.getControllerId().intValue());
			Package pkg = SocketDispatcher.request( door, CommandsConstant.RETRIEVE);
			boolean isCorretDoor = CommonGuiUtil.processResponse(pkg, "ipass.label.door", false);
			if(isCorretDoor){
				ArrayList<Doors> doors = (ArrayList<Doors>)pkg.getObject();
				if(doors != null && !doors.isEmpty()){
					for (Doors drs : rule.getDoors()) {						
						for (Doors d : doors) {
							if(drs.getAddress().equals(d.getAddress()) && drs.getControllerId().equals(log.getControllerId())) {
								ret = true;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	private boolean filterLogType(com.brivonix.gigautil.vo.Log log, Rule rule, Number ruleId){
		boolean ret = false;
		// Rechecks the rule's own list before reading the map, so a rule without log types returns
		// false rather than looking up a missing entry.
		if(rule.getLogTypes().size() > 0){
			if(_rulesLogTypes.get(ruleId).contains(log.getTypeId().intValue())){
				ret = true;
			}
		}
		return ret;
	}

	private boolean filterSeverities(int severity, Number ruleId){
		boolean ret = false;
		// The severity is compared as an int with the values stored for the rule in
		// loadExpression.
		if(_rulesSeverities.get(ruleId).contains(severity)){
			ret = true;
		}
		return ret;
	}

	private boolean filterWay(Controller controller, com.brivonix.gigautil.vo.Log log, Rule rule){
		boolean ret = false;
		if(rule.getWay().intValue() != 0){
			String verifyInOrOut = LogTypeUtil.verifyInOrOut(controller, log);
			// Way 1 needs the localized "in" label inside the text from LogTypeUtil.verifyInOrOut,
			// and way 2 needs the "out" label; any other way value returns false.
			if((rule.getWay().intValue() == 1) && verifyInOrOut.contains(BundleUtil.getString("ipass.simpledetails.controller.type.in"))){
				ret = true;
			}else if((rule.getWay().intValue() == 2) && verifyInOrOut.contains(BundleUtil.getString("ipass.simpledetails.controller.type.out"))){
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Filtering, including the possible server query in filterDoors, runs on the caller's thread.
	 * It uses the same instance lock as removeLastEventFromListIfPossible, so an insertion and a
	 * timed removal do not interleave.
	 */
	public synchronized void insertEvent(LogMonitor event) {
		if((event != null) && validateLogMonitor(event)){
			_currentItem = insertEventOnList(event);
			insertEventArrivedOnDetails();
		}
	}

	private EventItem insertEventOnList(LogMonitor event){
		EventItem eventItem = new EventItem();
		eventItem.getEventItemControl().fill(event, getLogTypePropertiesList());
		int size = getSortingListModel().size();
		// Below the cap the item is simply added.
		if(size < _maxEventsSize){
			getSortingListModel().addElement(eventItem);
			_onlineMonitoringPanel.getContainerEvents().setSelectedIndex(0);
			_onlineMonitoringPanel.getContainerEvents().requestFocus();
		}else{
			// At the cap, one existing item is dropped first. Unlocked, the last element goes;
			// locked, if the last element is the displayed one, the element before it goes
			// instead. Example: cap 100, locked, displayed item at index 99, so index 98 is
			// removed and the displayed item stays.
			if(isLocked() == false){
				getSortingListModel().removeElementAt(size - 1);
				getSortingListModel().addElement(eventItem);
			}else{
				if(getSortingListModel().getElementAt(size - 1).equals(_lastEventItem)){
					getSortingListModel().removeElementAt(size - 2);
				}else{
					getSortingListModel().removeElementAt(size - 1);
				}
				getSortingListModel().addElement(eventItem);
			}
		}
		_onlineMonitoringPanel.getContainerEvents().repaint();
		return eventItem;
	}
	
	private void insertEventArrivedOnDetails(){
		// Skipped while locked, so the details stay on the held item even though the new event is
		// already in the list.
		if(isLocked() == false && _currentItem != null){
			// The UI changes run later on the event dispatch thread. They read _currentItem when
			// they run, so if more events arrive first, the newest one is shown. The details are
			// cleared there, just before they are shown.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// The previously highlighted item gets a white background and the white icon
					// mask; the new one gets the gray background and the normal mask.
					if(_lastEventItem != null){
						_lastEventItem.setBackground(Color.white);
						_lastEventItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImageWhite())));
						_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
					}
					_currentItem.setBackground(GigaContantsUI.GRAY_244);
					_currentItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(_currentItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImage())));
					_currentItem.getStatusIcon().setBackground(_currentItem.getEvent().getColor());
					_lastEventItem = _currentItem;
					_onlineMonitoringPanel.getContainerEvents().repaint();
					if(_onlineMonitoringPanel.getSimpleDetails().isVisible() == false){
						_onlineMonitoringPanel.getSimpleDetails().setVisible(true);
					}
					_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
					_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showDetails(_currentItem.getEvent(), getLogTypePropertiesList());
					// The camera only follows the new event when CFTV is on and not locked to its
					// current door.
					if(_enableCFTV){
						if(isCFTVLocked() == false){
							_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showCamCFTV(_lastEventItem.getLblDoor().getText());
							_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().connectCFTV(_lastEventItem.getEvent().getController().getControllerDoor());
							_onlineMonitoringPanel.getOnlineMonitoringDoorsControl().removeSelectionLastDoorsDetails();
						}
					}
				}
			});
		}
	}

	/**
	 * Adds one door row per door of the controller to the panel's door list; a null controller
	 * adds nothing.
	 */
	public static void insertDoor(Controller controller) {
		if(controller != null){
			for (Doors door : controller.getDoors()) {
				DoorsDetails doorsDetails = new DoorsDetails();
				// With a firmware value, it is parsed as an int, and text that is not a number
				// throws NumberFormatException. A model whose version is at or below its threshold
				// gets the warning icon and flag: MIFARE 9, VEHICLE 12, BIOMETRIC 14. For example,
				// a vehicle controller at 12 is flagged and one at 13 is not.
				if(controller.getVersionFirmware() != null && !controller.getVersionFirmware().equals("")){
					int firmwareVersion = Integer.parseInt(controller.getVersionFirmware());
					if(controller.getModel().equals(ControllerModelEnum.MIFARE.getValue().intValue())){
						if(firmwareVersion <= 9){
							doorsDetails.getStatusDoor().setIcon(new ImageIcon(_onlineMonitoringPanel.getClass().getResource("/images/por-warning.png")));
							// The warning flag is read again by notificationPerformed, which keeps
							// the warning icon for an online controller.
							doorsDetails.setWarning(true);
						}
					}else if(controller.getModel().equals(ControllerModelEnum.VEHICLE.getValue().intValue())){
						if(firmwareVersion <= 12){
							doorsDetails.getStatusDoor().setIcon(new ImageIcon(_onlineMonitoringPanel.getClass().getResource("/images/por-warning.png")));
							doorsDetails.setWarning(true);
						}
					}else if(controller.getModel().equals(ControllerModelEnum.BIOMETRIC.getValue().intValue())){
						if(firmwareVersion <= 14){
							doorsDetails.getStatusDoor().setIcon(new ImageIcon(_onlineMonitoringPanel.getClass().getResource("/images/por-warning.png")));
							doorsDetails.setWarning(true);
						}
					}
				}else{
					// A missing or empty firmware value gives the gray icon.
					doorsDetails.getStatusDoor().setIcon(new ImageIcon(_onlineMonitoringPanel.getClass().getResource("/images/por-gray.png")));
				}
				doorsDetails.getDoorsDetailsControl().fill(door, controller);
				((DefaultListModel)_onlineMonitoringPanel.getContainerDoors().getModel()).addElement(doorsDetails);
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Clicks at a y of the item count times 53 or more are consumed and ignored; with 3 items,
		// a click at y 159 or below that point does nothing.
		if(e.getY() >= getSortingListModel().size()*53){
			e.consume();
			return ;
		}
		if(_onlineMonitoringPanel.getContainerEvents().getSelectedIndex() != -1){
			Object object = _onlineMonitoringPanel.getContainerEvents().getSelectedValue();
			if (object instanceof EventItem) {
				EventItem eventItem = (EventItem) object;
				EventItem nextItem = null;
				//close event
				if(e.getX() >= eventItem.getBtnClose().getX()){
					int index = getSortingListModel().indexOf(eventItem);
					if(index != -1){
						// The next item is taken before removal, while it still sits at index plus
						// 1.
						nextItem = getNextItem(index);
						removeEvent(eventItem, index);
						// Only closing the displayed item moves the details, either to the item
						// that followed it or, when it was the last one, to the list's last
						// element.
						if(eventItem.equals(_lastEventItem)){
							if(nextItem != null)
								loadItem(nextItem);
							else
								loadLastElementEvent();
						}
					}
					_onlineMonitoringPanel.getContainerEvents().repaint();
				}else{
					//show event on details
					showEventOnDetails(eventItem);
				}
			}
		}
		_onlineMonitoringPanel.getContainerEvents().revalidate();
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	/**
	 * The highlight changes happen at once on the calling thread, while the details and camera
	 * update is queued for the event dispatch thread and reads _lastEventItem when it runs.
	 */
	private void showEventOnDetails(EventItem eventItem){
		if(_lastEventItem != null && (_lastEventItem != eventItem)){
			_lastEventItem.setBackground(Color.white);
			_lastEventItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImageWhite())));
			_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		}
		eventItem.setBackground(GigaContantsUI.GRAY_244);
		eventItem.setBackground(GigaContantsUI.GRAY_244);
		eventItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(eventItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImage())));
		eventItem.getStatusIcon().setBackground(eventItem.getEvent().getColor());
		eventItem.repaint();
		_lastEventItem = eventItem;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_onlineMonitoringPanel.getContainerEvents().repaint();
				if(_onlineMonitoringPanel.getSimpleDetails().isVisible() == false)
					_onlineMonitoringPanel.getSimpleDetails().setVisible(true);
				_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
				_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showDetails(_lastEventItem.getEvent(), getLogTypePropertiesList());
				if(_enableCFTV){
					// The camera follows a clicked item only when neither the details lock nor the
					// CFTV lock is set.
					if(_isLocked == false && isCFTVLocked() == false){
						_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showCamCFTV(_lastEventItem.getLblDoor().getText());
						_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().connectCFTV(_lastEventItem.getEvent().getController().getControllerDoor());
						_onlineMonitoringPanel.getOnlineMonitoringDoorsControl().removeSelectionLastDoorsDetails();
					}
				}
			}
		});
	}

	/**
	 * Used after the displayed item is gone. An empty list clears the details and hides them,
	 * unless CFTV is on and the panel is kept for the camera. Otherwise the last element is
	 * highlighted and shown without changing the camera.
	 */
	private void loadLastElementEvent(){
		if(getSortingListModel().size() == 0){
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
			if(isEnableCFTV() == false)
				_onlineMonitoringPanel.getSimpleDetails().setVisible(false);
		}else{
			Object obj = getSortingListModel().lastElement();
			EventItem lastItem = null;
			if(obj != null && obj instanceof EventItem){
				lastItem = (EventItem) obj;
			}
			if((lastItem != null)){
				lastItem.setBackground(GigaContantsUI.GRAY_244);
				lastItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(lastItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImage())));
				lastItem.getStatusIcon().setBackground(lastItem.getEvent().getColor());
				_lastEventItem = lastItem;
				if(_onlineMonitoringPanel.getSimpleDetails().isVisible() == false)
					_onlineMonitoringPanel.getSimpleDetails().setVisible(true);
				_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
				_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showDetails(lastItem.getEvent(),getLogTypePropertiesList());
			}
		}
	}

	/**
	 * Expects _lastEventItem to be set, since it is whitened before the new item takes its place.
	 */
	private void loadItem(EventItem nextItem){		
		nextItem.setBackground(GigaContantsUI.GRAY_244);
		nextItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(nextItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImage())));
		nextItem.getStatusIcon().setBackground(nextItem.getEvent().getColor());
		_lastEventItem.setBackground(Color.white);
		_lastEventItem.getStatusIcon().setIcon( new ImageIcon(getClass().getResource(getLogTypePropertiesList().getLogTypeProperties(_lastEventItem.getEvent().getLog().getTypeId().intValue()).getPathMaskImageWhite())));
		_lastEventItem.getStatusIcon().setBackground(_lastEventItem.getEvent().getColor());
		_lastEventItem = nextItem;
		if(_onlineMonitoringPanel.getSimpleDetails().isVisible() == false)
			_onlineMonitoringPanel.getSimpleDetails().setVisible(true);
		_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
		_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showDetails(nextItem.getEvent(), getLogTypePropertiesList());
		if(_enableCFTV && !isCFTVLocked()){
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().showCamCFTV(nextItem.getLblDoor().getText());
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().connectCFTV(nextItem.getEvent().getController().getControllerDoor());
			_onlineMonitoringPanel.getOnlineMonitoringDoorsControl().removeSelectionLastDoorsDetails();
		}
	}

	private void removeEvent(EventItem eventItem, int index){
		// Removing the displayed item also clears the details, hides them unless CFTV is on, and
		// releases the lock so that new events can take over the details again.
		if(eventItem.equals(_lastEventItem)){
			getSortingListModel().removeElementAt(index);
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
			if(!isEnableCFTV()){
				_onlineMonitoringPanel.getSimpleDetails().setVisible(false);
			}
			if(isLocked()){
				setLocked(false);
				_onlineMonitoringPanel.getOMTitleBarDetails().getButtonLockUnlock().setIcon( new ImageIcon(getClass().getResource("/images/det-unlock.png")));
			}
		}
		else{
			getSortingListModel().removeElementAt(index);
		}
		_onlineMonitoringPanel.getContainerEvents().repaint();
	}

	private EventItem getNextItem(int index){
		EventItem nextItem = null;
		// Null at the end of the list: with 5 items and index 4 there is no next item.
		if(getSortingListModel().size() > index + 1 ){
			Object obj = getSortingListModel().getElementAt(index + 1);
			if(obj != null && obj instanceof EventItem){
				nextItem = (EventItem) obj;
			}
		}
		return nextItem;
	}

	private EventItem getBackItem(int index){
		EventItem backItem = null;
		// Null for index 0, the first item.
		if(getSortingListModel().size() > 0 && index >= 1 ){
			Object obj = getSortingListModel().getElementAt(index - 1);
			if(obj != null && obj instanceof EventItem){
				backItem = (EventItem) obj;
			}
		}
		return backItem;
	}

	public LogTypePropertiesList getLogTypePropertiesList() {
		if (_logTypePropertiesList == null) {
			_logTypePropertiesList = new LogTypePropertiesList();
		}
		return _logTypePropertiesList;
	}

	public boolean isLocked() {
		return _isLocked;
	}

	public void setLocked(boolean isLocked) {
		this._isLocked = isLocked;
	}

	public boolean isCFTVLocked() {
		return _isCFTVLocked;
	}

	public void setCFTVLocked(boolean isCFTVLocked) {
		this._isCFTVLocked = isCFTVLocked;
	}

	public void clearEvents(){
		// The list is only emptied when the operator confirms.
		if (DialogGigaUtil.confirm(BundleUtil.getMsg("ipass.confirm.close.all.events")) == JOptionPane.OK_OPTION){
			getSortingListModel().clear();
			_onlineMonitoringPanel.getContainerEvents().repaint();
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
			if(!isEnableCFTV()){
				_onlineMonitoringPanel.getSimpleDetails().setVisible(false);
			}
			if(isLocked()){
				setLocked(false);
				_onlineMonitoringPanel.getOMTitleBarDetails().getButtonLockUnlock().setIcon( new ImageIcon(getClass().getResource("/images/det-unlock.png")));
			}
		}
	}

	/**
	 * Same as clearEvents without the confirmation. It also stops the removal timer and releases
	 * the CFTV lock, so the next session starts without either.
	 */
	public void clearEventsLogout(){
		getSortingListModel().clear();
		_onlineMonitoringPanel.getContainerEvents().repaint();
		_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().clearAllFields();
		if(!isEnableCFTV()){
			_onlineMonitoringPanel.getSimpleDetails().setVisible(false);
		}
		stopTimer();
		if(isLocked()){
			setLocked(false);
			_onlineMonitoringPanel.getOMTitleBarDetails().getButtonLockUnlock().setIcon( new ImageIcon(getClass().getResource("/images/det-unlock.png")));
		}
		setCFTVLocked(false);
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();

		// The details follow the item above or below the current selection.
		if(key==KeyEvent.VK_UP){
			if(_onlineMonitoringPanel.getContainerEvents().getSelectedIndex() != -1){
				Object object = _onlineMonitoringPanel.getContainerEvents().getSelectedValue();
				if (object instanceof EventItem) {
					EventItem eventItem = (EventItem) object;
					EventItem backItem = null;
					int index = getSortingListModel().indexOf(eventItem);
					if(index != -1){
						backItem = getBackItem(index);
						// Nothing happens on the first item for up or the last item for down,
						// since the neighbour is null.
						if(backItem != null)
							loadItem(backItem);
					}
				}
			}
		}else if(key==KeyEvent.VK_DOWN){
			if(_onlineMonitoringPanel.getContainerEvents().getSelectedIndex() != -1){
				Object object = _onlineMonitoringPanel.getContainerEvents().getSelectedValue();
				if (object instanceof EventItem) {
					EventItem eventItem = (EventItem) object;
					EventItem nextItem = null;
					int index = getSortingListModel().indexOf(eventItem);
					if(index != -1){
						nextItem = getNextItem(index);
						if(nextItem != null)
							loadItem(nextItem);
					}
				}
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	/**
	 * The first run is immediate (delay 0), then the task repeats every _delay ms on the Timer
	 * thread. scheduleAtFixedRate throws IllegalArgumentException when _delay is 0 or less. Each
	 * call adds one more task to the current timer; its callers stop the timer first.
	 */
	public void startTimer(){
		if(_timer == null){
			_timer = new Timer();
		}
		Log.LOGGER.debug("Creating Remove Events");
		_timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// The timer task itself only queues the work, so the list change runs on the event
				// dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						removeLastEventFromListIfPossible();
					}
				});
			}
		}, 0, _delay);
		Log.LOGGER.debug("Remove Events Created");
	}

	public void stopTimer(){
		if(_timer != null){
			// A cancelled java.util.Timer cannot take new tasks, so it is dropped and startTimer
			// builds a fresh one.
			_timer.cancel();
		}
		_timer = null;
	}

	/**
	 * Runs on the event dispatch thread, queued by the timer task, and examines only the last
	 * element, removing at most one item per tick. Items at ALARM severity or above are never
	 * removed, so one of them at the end stops all further removal. The displayed item is removed
	 * only while not locked, and the details then move to the new last item.
	 */
	private synchronized void removeLastEventFromListIfPossible(){
		if(getSortingListModel().size() > 0){
			Object object = getSortingListModel().lastElement();
			if(object instanceof EventItem){
				EventItem item = (EventItem) object;
				if(item.equals(_lastEventItem)){
					if(isLocked() == false && item.getEvent().getSeverity() < LogSeverityEnum.ALARM.getValue().intValue() ){
						getSortingListModel().removeElement(item);
						loadLastElementEvent();
					}
				}else{
					// An item that is not displayed is removed regardless of the lock, as long as
					// it is below ALARM severity.
					if(item.getEvent().getSeverity() < LogSeverityEnum.ALARM.getValue().intValue() )
						getSortingListModel().removeElement(item);
				}
			}
		}
	}
	
	/**
	 * Created on first use and then reused, so the event list, the filters and the timer all work
	 * on one model.
	 */
	public SortingListModel getSortingListModel() {
		if(_sortingListModel == null){
			_sortingListModel = new SortingListModel();
		}
		return _sortingListModel;
	}

	@Override
	public void notificationPerformed(final ArrayList<StatusControllers> statusControllers) {
		// The door count is read on the event dispatch thread when the update runs. The repaint
		// below may run before that update.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The row count is read inside the queued task, so it covers doors added before
				// the task runs.
				final int size = ((DefaultListModel)_onlineMonitoringPanel.getContainerDoors().getModel()).size();
				for (StatusControllers st : statusControllers) {	
					for (int i = 0; i < size; i++) {
						DoorsDetails details = (DoorsDetails) ((DefaultListModel)_onlineMonitoringPanel.getContainerDoors().getModel()).get(i);
						// Matched by controller id, so every door row of one controller gets the
						// same status.
						if(st.getController().getControllerId().intValue() == details.getController().getControllerId().intValue()){
							// Status 1 gives the normal icon, or keeps the warning icon and adds a
							// tooltip for flagged rows; any other status sets a different icon and
							// also changes the open-door button icon.
							if(st.getStatus() == 1){
								if(details.isWarning()){
									details.getStatusDoor().setIcon(new ImageIcon(getClass().getResource("/images/por-warning.png")));
									details.getStatusDoor().setToolTipText(BundleUtil.getMsg("ipass.msg.status.door.outdated"));
								}else{
									details.getStatusDoor().setIcon(new ImageIcon(getClass().getResource("/images/por-verde.png")));
								}
							}else{
								details.getStatusDoor().setIcon(new ImageIcon(getClass().getResource("/images/por-vermelho.png")));
								details.getBtnOpenDoor().setIcon( new ImageIcon(getClass().getResource("/images/por-fechada.png")));
							}
						}
					}
				}
			}
		});
		_onlineMonitoringPanel.repaint();
	}

	/**
	 * Toggles CFTV. Turning it off returns the details stack to the "cars_and_usersgroups" card,
	 * hides and clears the camera title, disconnects, clears the door selection and releases the
	 * CFTV lock. Turning it on shows the details and camera title and starts the connection
	 * control.
	 */
	public void enableCVFT() {
		if(_enableCFTV){
			_enableCFTV = false;
			_onlineMonitoringPanel.getOmTitleBarDoors().getButtonLockUnlock().setIcon(new ImageIcon(this.getClass().getResource("/images/ic_cftvEnable.png")));
			((CardLayout) _onlineMonitoringPanel.getSimpleDetails().getStackPanel().getLayout()).show(_onlineMonitoringPanel.getSimpleDetails().getStackPanel(), "cars_and_usersgroups");
            _onlineMonitoringPanel.getSimpleDetails().getOmTitleBarCamDoor().getLabelTitle().setText("");
            _onlineMonitoringPanel.getSimpleDetails().getOmTitleBarCamDoor().setVisible(false);
            _onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().disconnectCFTV();
            _onlineMonitoringPanel.getOnlineMonitoringDoorsControl().removeSelectionLastDoorsDetails();
            setCFTVLocked(false);
            _onlineMonitoringPanel.getOmTitleBarCamDoors().getButtonLockUnlock().setIcon(new ImageIcon(this.getClass().getResource("/images/det-unlock.png")));
		}else{
			_enableCFTV = true;
			_onlineMonitoringPanel.getOmTitleBarDoors().getButtonLockUnlock().setIcon(new ImageIcon(this.getClass().getResource("/images/ic_cftvDisable.png")));
			if(_onlineMonitoringPanel.getSimpleDetails().isVisible() == false){
				_onlineMonitoringPanel.getSimpleDetails().setVisible(true);
			}
			_onlineMonitoringPanel.getSimpleDetails().getOmTitleBarCamDoor().setVisible(true);
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().getCftvConnectControl().start();
		}
	}

	/**
	 * Toggles the CFTV lock; while it is set, new events, clicks and navigation leave the camera
	 * on its current door.
	 */
	public void lockCFTV(){
		if(_isCFTVLocked){
			_isCFTVLocked = false;
			_onlineMonitoringPanel.getOmTitleBarCamDoors().getButtonLockUnlock().setIcon(new ImageIcon(this.getClass().getResource("/images/det-unlock.png")));
		}else{
			_isCFTVLocked = true;
			_onlineMonitoringPanel.getOmTitleBarCamDoors().getButtonLockUnlock().setIcon(new ImageIcon(getClass().getResource("/images/det-lock.png")));
		}
	}

	public boolean isEnableCFTV(){
		return _enableCFTV;
	}

	public void takeSnapshot(OMTitleBarPanel omTitleBarPanel) {
		// Does nothing until the CFTV control has a quad manager.
		if(_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().getCftvConnectControl().getCftvControl().getQuadManager() != null){
			_onlineMonitoringPanel.getSimpleDetails().getSimpleDetailsControl().getCftvConnectControl().getCftvControl().getQuadManager().takeSnapshot(omTitleBarPanel);
		}
	}

}
