/*
 * Formatted text field masked as (##)####-####, ten digits with a fixed bracket and hyphen layout;
 * valid edits commit at once and losing focus commits the text.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.Log;

import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class TelTextField extends JFormattedTextField {

	private static final long serialVersionUID = -1324226407429421561L;

	private DefaultFormatterFactory factory = null;

	public TelTextField() {
		MaskFormatter maskFormatter = null;
		try {
			maskFormatter = new MaskFormatter("(##)####-####");
			maskFormatter.setCommitsOnValidEdit(true);
			factory = new DefaultFormatterFactory(maskFormatter);
			setFormatterFactory(factory);
		} catch (ParseException e) {
			// On a mask parse failure factory stays null and no mask is set.
			Log.LOGGER.error("Exception: " + e.getMessage(), e);
		}
		setFocusLostBehavior(JFormattedTextField.COMMIT);
	}

	@Override
	protected void processFocusEvent(FocusEvent fe) {
		// "(  )    -    " is the mask with no digits entered; when focus arrives on it the factory
		// is reinstalled and the value set to null, so editing starts from an empty field.
		if (fe.getID() == FocusEvent.FOCUS_GAINED && ((TelTextField) fe.getSource())
				.getText().equalsIgnoreCase("(  )    -    ")) {
			setFormatterFactory(factory);
			setValue(null);
		}
		super.processFocusEvent(fe);
	}
}
