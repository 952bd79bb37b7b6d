/*
 * Keeps at most one notification listener behind a lazily created singleton and passes NotifyVO
 * events to it. Setting a listener replaces the earlier one. Events fired while no listener is set
 * are dropped.
 */
package com.brivonix.giga.control.communication;

import com.brivonix.giga.gui.interfaces.INotificationListener;
import com.brivonix.gigautil.vo.NotifyVO;

public class NotificationEventSingleton {
	private static NotificationEventSingleton instance = null;
	private INotificationListener _listener = null;
	
	private NotificationEventSingleton() {
		
	}
	
	public static NotificationEventSingleton getInstance() {
		if(instance == null) {
			instance = new NotificationEventSingleton();
		}
		
		return instance;
	}
	
	public void setNotificationListener(INotificationListener listener) {
		_listener = listener;
	}
	
	public void fireEvent(NotifyVO notifyVO) {
		if(_listener != null) {
			_listener.notificationPerformed(notifyVO);
		}
	}
}
