/*
 * Callback invoked with one notification value object each time one is delivered.
 */
package com.brivonix.giga.gui.interfaces;

import com.brivonix.gigautil.vo.NotifyVO;

public interface INotificationListener {
	public void notificationPerformed(NotifyVO notify);
}
