/*
 * Keeps at most one controller-status listener behind a lazily created singleton and forwards
 * status lists to it. Setting a listener replaces any earlier one.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.giga.gui.interfaces.INotificationControllerStatusListener;
import com.brivonix.gigautil.vo.StatusControllers;

import java.util.ArrayList;

public class NotificationControllerStatusSingleton {
	private static NotificationControllerStatusSingleton _instance = null;
	
	private INotificationControllerStatusListener _listener = null;
	
	private NotificationControllerStatusSingleton() {
		
	}
	
	public static NotificationControllerStatusSingleton getInstance() {
		if(_instance == null) {
			_instance = new NotificationControllerStatusSingleton();
		}
		
		return _instance;
	}
	
	public void setNotificationListener(INotificationControllerStatusListener listener) {
		_listener = listener;
	}
	
	/**
	 * Does nothing when no listener is set, so status lists sent before registration are dropped.
	 */
	public void fireControllerStatus(ArrayList<StatusControllers> statusControllers) {
		if(_listener != null) {
			_listener.notificationPerformed(statusControllers);
		}
	}
}
