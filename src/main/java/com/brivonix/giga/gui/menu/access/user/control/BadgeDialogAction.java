/*
 * Fills the badge dialog's number field from reader notifications. The constructor hands itself to
 * the shared notification singleton as its listener. Each MIFARE notification then replaces the
 * field text with the tag serial in hex and moves focus to the field.
 */
package com.brivonix.giga.gui.menu.access.user.control;

import com.brivonix.giga.control.communication.NotificationEventSingleton;
import com.brivonix.giga.gui.interfaces.INotificationListener;
import com.brivonix.giga.gui.menu.access.user.BadgeDialog;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class BadgeDialogAction implements INotificationListener {
	
	private BadgeDialog _badgeDialog = null;
	
	public BadgeDialogAction(BadgeDialog badgeDialog) {
		this._badgeDialog = badgeDialog;
		NotificationEventSingleton event = NotificationEventSingleton.getInstance();
		event.setNotificationListener(this);
	}
	
	@Override
	public void notificationPerformed(NotifyVO notifyVO) {
		// Notifications from any other controller model are ignored.
		if(ControllerModelEnum.MIFARE.getValue().intValue() == Integer.valueOf(notifyVO.getModel())) {
			_badgeDialog.getBadgeNumberField().setText("");
			// Long.toHexString gives lowercase hex with no leading zeros, so the loop pads it to
			// eight digits. For example, serial 255 gives "ff", which becomes "000000ff". Values
			// longer than eight digits are kept as they are.
			String hexaValue = Long.toHexString(notifyVO.getTagSerial().longValue());
			if(hexaValue.length() < 8) {
				for (int i = hexaValue.length(); i < 8; i++) {
					hexaValue = "0"+hexaValue;
				}
			}
			_badgeDialog.getBadgeNumberField().setText(hexaValue);
			_badgeDialog.getBadgeNumberField().requestFocus();
		}
	}

}
