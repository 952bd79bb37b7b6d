/*
 * Restricts a formatted field to a four-digit hh:mm mask that commits on each valid edit and on
 * focus loss. When focus arrives on a blank mask, the value is cleared.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.gigautil.util.Log;

import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class HourMinuteTextFieldGiga extends JFormattedTextFieldGiga {

	private static final long serialVersionUID = -1324226407429421561L;
	private DefaultFormatterFactory factory = null;

	public HourMinuteTextFieldGiga() {

		MaskFormatter maskFormatter = null;

		try {
			// Each # accepts one digit and the colon is fixed. If the mask cannot be built, the
			// exception is logged, factory stays null and no mask is installed.
			maskFormatter = new MaskFormatter("##:##");
			maskFormatter.setCommitsOnValidEdit(true);
			this.factory = new DefaultFormatterFactory(maskFormatter);

			this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setFormatterFactory(factory);

		} catch (ParseException e) {
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}

		this.setFocusLostBehavior(JFormattedTextField.COMMIT);
	}

	@Override
	protected void processFocusEvent(FocusEvent fe) {
		if (fe.getID() == FocusEvent.FOCUS_GAINED) {
			HourMinuteTextFieldGiga source = (HourMinuteTextFieldGiga) fe.getSource();
			// With the default space placeholder, an untouched mask reads two spaces, a colon and
			// two spaces. Only then is the factory reinstalled and the value reset to null, before
			// the normal focus handling runs.
			if (source.getText().equalsIgnoreCase("  :  ")) {
				this.setFormatterFactory(this.factory);
				this.setValue(null);
			}
		}
		super.processFocusEvent(fe);
	}
	
}
