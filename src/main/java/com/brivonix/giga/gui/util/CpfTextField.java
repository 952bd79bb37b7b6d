/*
 * Text field masked as ###.###.###-## that commits its value on each valid edit and on focus loss.
 * When it gains focus while showing only the empty mask, it reinstalls its formatter factory and
 * clears the value before normal focus handling runs.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.Log;

import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class CpfTextField extends JFormattedTextField {

	private static final long serialVersionUID = -1324226407429421561L;
	private DefaultFormatterFactory factory = null;

	public CpfTextField() {
		MaskFormatter maskFormatter = null;
		try {
			maskFormatter = new MaskFormatter("###.###.###-##");
			maskFormatter.setCommitsOnValidEdit(true);
			factory = new DefaultFormatterFactory(maskFormatter);
			super.setFormatterFactory(factory);
		} catch (ParseException e) {
			  Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
		super.setFocusLostBehavior(JFormattedTextField.COMMIT);
	}

	@Override
	protected void processFocusEvent(java.awt.event.FocusEvent fe) {
		if (fe.getID() == FocusEvent.FOCUS_GAINED) {
			CpfTextField cpfMask = (CpfTextField) fe.getSource();
			// This is the blank mask: each # slot is shown as a space, and the separators stay in
			// place.
			if (cpfMask.getText().equalsIgnoreCase("   .   .   -  ")) {
				super.setFormatterFactory(factory);
				super.setValue(null);
			}
		}
		super.processFocusEvent(fe);
	}
}
