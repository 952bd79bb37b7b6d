/*
 * Handles reader notifications the same way as BadgeDialogAction, but for BadgeMifareForm, writing
 * straight into that form's hex radio button and hex text field.
 */
package com.brivonix.giga.gui.form.user;

import com.brivonix.giga.control.NotificationEventSingleton;
import com.brivonix.giga.control.NotificationListener;
import com.brivonix.gigautil.enumerator.ControllerModelEnum;
import com.brivonix.gigautil.vo.NotifyVO;

public class BadgeMifareFormActionOld implements NotificationListener {
	
	private BadgeMifareForm _badgeForm = null;
	
	public BadgeMifareFormActionOld(BadgeMifareForm badgeForm) {	
		
		this._badgeForm = badgeForm;

		NotificationEventSingleton event = NotificationEventSingleton.getInstance();

		event.setNotificationListener(this);
	}

	@Override
	public void notificationPerformed(NotifyVO notifyVO) {

		if (ControllerModelEnum.MIFARE.getValue().intValue() == Integer.valueOf(notifyVO.getModel()).intValue()) {
			_badgeForm._jTFieldHexa.setText("");

			_badgeForm._jRadioButtonHexa.setSelected(true);

			String auxLong = Long.toHexString(notifyVO.getTagSerial());

			// left-pad the hex serial to 8 digits
			if (auxLong.length() < 8) {

				for (int i = auxLong.length(); i < 8; i++) {
					auxLong = "0" + auxLong;
				}
			}

			// doClick fires the radio button's action listeners after the field is cleared and
			// before the padded serial is written. Anything those handlers do to the field
			// therefore happens before the serial is set.
			_badgeForm._jRadioButtonHexa.doClick();
			
			_badgeForm._jTFieldHexa.setText(auxLong);

			_badgeForm._jTFieldHexa.requestFocus();

		}

	}

}
