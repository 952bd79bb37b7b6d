/*
 * Fills the badge dialog's number field from reader notifications. Constructing an instance
 * registers it with the shared NotificationEventSingleton. For a notification whose model matches
 * the MIFARE value, the tag serial is written into the field as hex and the field gets focus.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.control.NotificationEventSingleton;
import com.brivonix.giga.control.NotificationListener;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class BadgeDialogAction implements NotificationListener {
	
	private BadgeDialog _badgeDialog = null;
	
	public BadgeDialogAction(BadgeDialog badgeDialog) {	
		
		this._badgeDialog = badgeDialog;

		NotificationEventSingleton event = NotificationEventSingleton.getInstance();

		event.setNotificationListener(this);
	}

	@Override
	public void notificationPerformed(NotifyVO notifyVO) {

		if (ControllerModelEnum.MIFARE.getValue().intValue() == Integer.valueOf(notifyVO.getModel()).intValue()) {
			_badgeDialog.getBadgeNumberField().setText("");

			// Long.toHexString gives lowercase digits. For example, a serial of 6699 gives 1a2b,
			// which the loop pads to 00001a2b. Hex of eight or more digits is left unchanged.
			String auxLong = Long.toHexString(notifyVO.getTagSerial());

			// left-pad the hex serial to 8 digits
			if (auxLong.length() < 8) {

				for (int i = auxLong.length(); i < 8; i++) {
					auxLong = "0" + auxLong;
				}
			}

			_badgeDialog.getBadgeNumberField().setText(auxLong);

			_badgeDialog.getBadgeNumberField().requestFocus();

		}

	}

}
