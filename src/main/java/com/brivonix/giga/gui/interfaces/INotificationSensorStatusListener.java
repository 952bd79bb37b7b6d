package com.brivonix.giga.gui.interfaces;

import com.brivonix.gigautil.vo.LogMonitor;

/**
 * Receives a sensor's log entry together with its boolean status flag.
 */
public interface INotificationSensorStatusListener {
	/**
	 * Notify sensor status
	 * @param logMonitor
	 * @param status
	 */
	public void notificationPerformed(LogMonitor logMonitor, boolean status);
}
