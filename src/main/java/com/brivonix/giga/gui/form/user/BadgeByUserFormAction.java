/*
 * Fills the badge form's hex field from reader notifications: the constructor registers this
 * listener with the shared notification singleton, and each MIFARE notification becomes an
 * eight-digit hex serial.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.control.NotificationEventSingleton;
import com.brivonix.giga.control.NotificationListener;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class BadgeByUserFormAction implements NotificationListener {

	private BadgeByUserForm _badgeForm = null;
	
	public BadgeByUserFormAction (BadgeByUserForm badgeForm){
		_badgeForm = badgeForm;
		NotificationEventSingleton event = NotificationEventSingleton.getInstance();
		event.setNotificationListener(this);
	}

	@Override
	public void notificationPerformed(NotifyVO notifyVO) {
		// Notifications from other models are ignored.
		if (ControllerModelEnum.MIFARE.getValue().intValue() == Integer.valueOf(notifyVO.getModel()).intValue()){
			_badgeForm._jTFieldHexa.setText("");
			_badgeForm._jRadioButtonHexa.setSelected(true);
			String hexaValue = Long.toHexString(notifyVO.getTagSerial());
			// Left-pads with zeros to eight digits, so serial 0xABC becomes 00000abc; longer
			// values are kept whole.
			if (hexaValue.length() < 8){
				for (int i = hexaValue.length(); i < 8; i++){
					hexaValue = "0".concat(hexaValue);
				}
			}
			_badgeForm._jTFieldHexa.setText(hexaValue);
			_badgeForm._jTFieldHexa.requestFocus();
		}
	}
}
