/*
 * Consumes packages that arrive through the SocketManager singleton on its own thread and routes
 * each by command. The run loop waits on the SocketManager's monitor while its arrived-package
 * list is empty, takes the head under that lock, and processes it outside the lock. Processing
 * updates the monitoring panel, raises alert dialogs, or forwards data to the notification
 * singletons. stop() clears the loop flag under the same monitor and wakes the waiting thread. The
 * previously processed package is kept so that a repeated synchronization result is not reported
 * twice.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerFile;
import com.brivonix.giga.gui.menu.synchronize.SyncMessageDialog;
import com.brivonix.giga.gui.om.OnlineMonitoringPanel;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Controller;
import com.brivonix.gigautil.vo.LogMonitor;
import com.brivonix.gigautil.vo.NotifyVO;
import com.brivonix.gigautil.vo.StatusControllers;
import com.brivonix.gigautil.vo.SwitchDoor;

import java.util.ArrayList;

public class PackageArrivedHandler implements Runnable {

	/**
	 * Cleared by stop() and set back to true when run() ends, so the handler can be run again
	 * afterwards.
	 */
	private boolean _keepAlive = true;
	private Package _packageArrived = null;
	private OnlineMonitoringPanel _monitoringPanel = null;
	/**
	 * Previous package handled, compared by equals in the SYNCHRONIZE_FINISHED case to skip a
	 * repeated result.
	 */
	private Package _lastPackageArrived = null;
	/**
	 * Gates insertion of monitoring-log events into the panel; read and written only through the
	 * synchronized accessors below.
	 */
	private boolean _onlineMonitoringEnable = true;

	public PackageArrivedHandler(){
	}
	
	@Override
	public void run() {
		Log.LOGGER.debug("Client: Thread PackageArrivedHandler started");
		while(_keepAlive){
			 // The wait uses the same monitor that stop() notifies, and the condition is rechecked
			 // after each wake, so a wake-up with the list still empty just waits again.
			 synchronized(SocketManager.getInstance()){
				while(_keepAlive && SocketManager.getInstance().getPackagesArrived().size() == 0) {
					try {
						SocketManager.getInstance().wait();
					} catch (InterruptedException e) {
						// An interrupt is logged and the loop waits again; only stop() ends it.
						Log.LOGGER.error("Exception: " + e.getMessage(), e);
					}
				}

				// stop() wakes the waiting thread, which then leaves the loop.
				if (!_keepAlive) {
					break;
				}
			    // The package is taken from the head. It is handled after the lock is released, as a
			    // push that opens a modal dialog would otherwise hold up every request and the reader.
			    _packageArrived = SocketManager.getInstance().getPackagesArrived().remove(0);
			}
			if(_packageArrived != null) {
				this.processPackageArrived(_packageArrived);
			}
		}
		_keepAlive = true;
		Log.LOGGER.debug("Client: Thread SocketManager finished");
	}
	
	/**
	 * Process package.
	 *
	 * @param packageArrived the package arrived
	 */
	@SuppressWarnings("unchecked")
	private void processPackageArrived(Package packageArrived){
		// The previous package is saved before the field is overwritten, so the duplicate check
		// below compares against the one before this one.
		Package lastPackageArrived = _lastPackageArrived;
		_lastPackageArrived = packageArrived;
		switch (packageArrived.getCommand()) {
		case CommandsConstant.RETRIEVE_LOG: // monitoring log
			// The field holds the same package as the parameter here; it is cleared after a log
			// package, but not in the other cases.
			processLogArrived(_packageArrived.getObject());
			_packageArrived = null;
			break;
		case CommandsConstant.NOTIFY: // event notification
			// Payloads that are not a NotifyVO are logged as an error and dropped.
			if (packageArrived.getObject() != null && packageArrived.getObject() instanceof NotifyVO) {
				ReaderControllerFile readerControllerFile = ReaderControllerFile.getInstance();
				NotifyVO notifyVO = (NotifyVO) packageArrived.getObject();
				// The event reaches the listener only if the reader file validates the
				// notification's controller.
				if (readerControllerFile.validadeControllerID(notifyVO)) {
					NotificationEventSingleton event = NotificationEventSingleton.getInstance();
					event.fireEvent(notifyVO);
				}
			} else {
				Log.LOGGER.error("Cliente Auge: Server Auge is old version, check update!");
			}
			break;
		case CommandsConstant.SYNCHRONIZE_FINISHED: // synchronization result
			// The flag is read before it is cleared. Clearing it and disposing the sync dialog
			// happen even when the package turns out to be a repeat.
			boolean isSynchronizing = ClientSession.isSynchronizing();
			ClientSession.setIsSynchronizing(false);
			SyncMessageDialog.getInstance().disposeSyncMessageDialog();
			if(lastPackageArrived != null && packageArrived.equals(lastPackageArrived)) {
				return;
			} else if(packageArrived.getType() == TypeResponseEnum.ERROR){
					
				String msg = "";
				// Errors are shown only if a synchronization was in progress. For example, an
				// ERROR result listing controllers A and B gives the syncError line, the
				// syncError.controller line, then "* A" and "* B". A null list with key "offline"
				// appends the server message instead.
				if(isSynchronizing) {
					msg = BundleUtil.getMsg("ipass.msg.syncError") + "\n";
					ArrayList<Controller> controllers = (ArrayList<Controller>) packageArrived.getObject();
					if(controllers != null) { 
						msg += BundleUtil.getMsg("ipass.msg.syncError.controller")+ "\n";
						for (Controller controller : controllers) {
							msg += "* "+ controller.getName() + "\n";
						}
					} else if("offline".equals(packageArrived.getKeyMsg())){
						msg += BundleUtil.getMsg("ipass.msg.syncError.server");
					}
					DialogGigaUtil.alertError(msg, null);
				}
			}else{
				// A successful result shows the success alert unless its key is the blacklist-sync
				// key.
				if(!packageArrived.getKeyMsg().equals("ipass.msg.syncBlacklist")){
					DialogGigaUtil.alertSuccess("ipass.msg.sync.success");
				}
			}
			break;
		case CommandsConstant.CONTROLLER_COMMUNICATION_FINISHED: // error listing the affected controllers
			// The dialog text is the bundle message for the package key followed by one "* name"
			// line per affected controller, or just a newline when the list is null.
			if(packageArrived.getType() == TypeResponseEnum.ERROR){
				String key = packageArrived.getKeyMsg();
				String msg = "\n";
				ArrayList<Controller> controllers = (ArrayList<Controller>) packageArrived.getObject();
				if(controllers != null) {
					for (Controller controller : controllers) {
						msg += "* "+ controller.getName() + "\n";
					}
				}
				DialogGigaUtil.alertError(BundleUtil.getMsg(key) + msg, null);
			}
			break;
		case CommandsConstant.SYNCHRONIZE_USER_BLACKLIST_FINISHED: // blacklist update result
			if(packageArrived.getType() == TypeResponseEnum.ERROR){
				DialogGigaUtil.alertError("ipass.blacklist.update.sync.error");
			}
			break;
		case CommandsConstant.LOAD_LOGIN: // login load
			Log.LOGGER.debug("LOAD_LOGIN");
			break;
		case CommandsConstant.SWITCH_DOOR: // open door result
			// The door name shown is that of the controller's first door. No alert is shown when
			// the result has no controller.
			SwitchDoor open = (SwitchDoor) packageArrived.getObject();
			Controller ctr = open.getController();
			if (ctr != null) {
				if (packageArrived.getType().equals(TypeResponseEnum.SUCCESS)){
					DialogGigaUtil.alertSuccess(BundleUtil.getMsg("controller.open.door.success", new Object[]{ctr.getDoors().get(0).getName()}));
				} else {
					DialogGigaUtil.alertError(BundleUtil.getMsg("controller.open.door.error", new Object[]{ctr.getDoors().get(0).getName()}));
				}
			}
			break;
		case CommandsConstant.CONTROLLER_CONNECTION_STATUS_NOTIFICATION: // controller status
			if(packageArrived.getType().equals(TypeResponseEnum.SUCCESS)) {
				ArrayList<StatusControllers> statusControllers = (ArrayList<StatusControllers>) packageArrived.getObject();
				// Empty status lists are not forwarded.
				if(statusControllers.size() > 0) {
					NotificationControllerStatusSingleton.getInstance().fireControllerStatus(statusControllers);
				}
			}
			break;
		// Unrecognized commands are only logged at debug level.
		default:
			Log.LOGGER.debug("Unknown Package");
			break;
		}
	}
	
	private void processLogArrived(Object object) {
		if(object instanceof LogMonitor) {
			LogMonitor logMonitor = (LogMonitor)object;
			// Log entries are dropped when no panel has been set or monitoring is disabled.
			// Objects that are not a LogMonitor are ignored.
			if(_monitoringPanel != null && isOnlineMonitoringEnable()) {
				Log.LOGGER.debug("Inserting logMonitor type: "+logMonitor.getLog().getTypeId().intValue());
				// Events of type 15 are shown without user or vehicle data
				if (logMonitor.getLog().getTypeId().intValue() == 15){
					// The LogMonitor is changed in place before it is passed to the panel.
					logMonitor.setUser(null);
					logMonitor.setSharedUsers(null);
					logMonitor.setSharedVehicles(null);
				}
				_monitoringPanel.getOnlineMonitoringPanelControl().insertEvent(logMonitor);
			}
		}
	}
	
	/**
	 * Sets the online monitor.
	 *
	 * @param monitoringPanel the new online monitor
	 */
	public void setOnlineMonitor(OnlineMonitoringPanel monitoringPanel) {
		_monitoringPanel = monitoringPanel;
	}
	
	/**
	 * Stops the handler loop.
	 */
	public void stop(){
		// Changing the flag and calling notifyAll under the SocketManager lock is required for
		// notifyAll, and it makes the waiting loop see the cleared flag when it wakes.
		synchronized(SocketManager.getInstance()){
			_keepAlive = false;
			SocketManager.getInstance().notifyAll();
		}
	}

	/**
	 * Checks if is online monitoring enable 
	 *
	 * @return true, if is online monitoring enable
	 */
	public synchronized boolean isOnlineMonitoringEnable() {
		return _onlineMonitoringEnable;
	}

	/**
	 * Sets the online monitoring enable
	 *
	 * @param onlineMonitoringEnable the new online monitoring enable
	 */
	public synchronized void setOnlineMonitoringEnable(boolean onlineMonitoringEnable) {
		this._onlineMonitoringEnable = onlineMonitoringEnable;
	}
		
	
	
}
