/*
 * Fills the remote control dialog's serial number field from controller notifications. The
 * constructor registers this object with the shared notification singleton, and each notification
 * from a vehicle-model controller writes its tag serial in hexadecimal.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.NotificationEventSingleton;
import com.brivonix.giga.gui.interfaces.INotificationListener;
import com.brivonix.giga.gui.menu.access.user.RemoteControlDialog;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class RemoteControlAction implements INotificationListener {
	
	private RemoteControlDialog _remoteForm = null;

	public RemoteControlAction( RemoteControlDialog remoteForm ) {
		this._remoteForm = remoteForm;
		NotificationEventSingleton event = NotificationEventSingleton.getInstance();
		event.setNotificationListener( this );
	}
	
	
	@Override
	public void notificationPerformed( NotifyVO notifyVO ) {
		if ( ControllerModelEnum.VEHICLE.getValue().intValue() == Integer.valueOf( notifyVO.getModel() ).intValue() ) {
			// Long.toHexString prints lower-case digits without a prefix, e.g. serial 255 shows as
			// ff.
			_remoteForm.getSerialNumberField().setText(Long.toHexString(notifyVO.getTagSerial().longValue()));
		}
	}
}
