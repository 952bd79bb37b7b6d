/*
 * Copies a vehicle tag serial from controller notifications into a RemoteByUserForm's serial
 * field. The constructor registers this instance with the shared NotificationEventSingleton.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.control.NotificationEventSingleton;
import com.brivonix.giga.control.NotificationListener;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

/**
 * Classe de ação na tela de cadastro do controle remoto atrelado a um usuário.
 *
 */
public class RemoteByUserFormActionOld implements NotificationListener{

	private RemoteByUserForm _remoteForm = null;
	
	public RemoteByUserFormActionOld(RemoteByUserForm remoteForm){
		this._remoteForm = remoteForm;
		
		NotificationEventSingleton event = NotificationEventSingleton.getInstance();
		event.setNotificationListener(this);
	}
	
	@Override
	public void notificationPerformed(NotifyVO notifyVO) {
		// getModel is parsed with Integer.valueOf, so a non-numeric model throws
		// NumberFormatException. Other models are ignored.
		if(ControllerModelEnum.VEHICLE.getValue().intValue() == Integer.valueOf(notifyVO.getModel()).intValue()){
			// Shown as lowercase unsigned hex without leading zeros, so serial 255 shows as ff.
			this._remoteForm._jTFieldSerial.setText(Long.toHexString(notifyVO.getTagSerial()));
		}
	}

}
