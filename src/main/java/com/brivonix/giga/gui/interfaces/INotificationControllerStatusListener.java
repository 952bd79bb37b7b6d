/*
 * Callback receiving a batch of controller status values as one list per notification.
 */
package com.brivonix.giga.gui.interfaces;

import com.brivonix.gigautil.vo.StatusControllers;

import java.util.ArrayList;

public interface INotificationControllerStatusListener {
	public void notificationPerformed(ArrayList<StatusControllers> statusControllers);
}
