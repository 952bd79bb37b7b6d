/*
 * Callback contract that receives the controller status lists passed in by a broadcaster.
 */
package com.brivonix.giga.control;

import com.brivonix.gigautil.vo.StatusControllers;

import java.util.ArrayList;

public interface NotificationControllerStatusListener {
	public abstract void notificationPerformed(ArrayList<StatusControllers> statusControllers); 
}
