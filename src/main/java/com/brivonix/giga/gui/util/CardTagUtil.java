/*
 * Keeps five text fields that show one card number in different forms in step with each other.
 * When one of them loses focus, its listener recomputes the others through fieldAba, which holds
 * the number in decimal. The hex text is parsed in base 16 into Aba, NibTec is copied into Aba,
 * and the two Wiegand fields are joined into Aba; the remaining fields are then derived from Aba.
 * NibTec shows Aba's low 32 bits, Wiegand1 bits 16 to 31 and Wiegand2 bits 0 to 15. Typing in the
 * hex field is limited to digits and the letters A to F in either case, and a parse error is only
 * logged, leaving the fields as they were.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.Log;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class CardTagUtil {

	/**
	 * Letters accepted besides digits, which keyTyped lets through separately.
	 */
	private char [] validCharacters = new char[]{'a','b','c','d','e','f','A','B','C','D','E','F'};
	
	private JTextField fieldAba = null;
	private JTextField fieldHexa = null;
	private JTextField fieldNibTec = null;
	private JTextField fieldWiegand1 = null;
	private JTextField fieldWiegand2 = null;

	public CardTagUtil(JTextField fieldAba, JTextField fieldHexa, JTextField fieldNibTec, JTextField fieldWiegand1, JTextField fieldWiegand2) {
		this.fieldAba = fieldAba;
		this.fieldHexa = fieldHexa;
		this.fieldNibTec = fieldNibTec;
		this.fieldWiegand1 = fieldWiegand1;
		this.fieldWiegand2 = fieldWiegand2;
		// Listeners are attached here, so all five fields must be non-null when this runs.
		addFocusListener();
		addKeyListener();
	}

	private void addKeyListener() {
		fieldHexa.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (!Character.isDigit(c)) {
					boolean valid = false;
					for (int i = 0; i < validCharacters.length; i++) {
						if (validCharacters[i] == c) {
							valid = true;
							break;
						}
					}
					if (!valid) {
						// Consuming the event keeps the character out of the field.
						e.consume();
					}
				}
			}
		});
	}

	private void addFocusListener() {
		fieldAba.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Aba is the source here, so losing focus rewrites hex, NibTec and both Wiegand
				// fields from it.
				setHexaByAba();
				setNibByAba();
				setWiegandByAba();
			}
		});
		fieldHexa.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Aba is updated from the hex text first, because the next two calls read Aba.
				setAbaByHexa();
				setNibByAba();
				setWiegandByAba();
			}
		});
		fieldNibTec.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (fieldNibTec.getText() != null && !fieldNibTec.getText().isEmpty()) {
					// NibTec text is copied into Aba unchanged; NibTec itself is not recomputed
					// here.
					fieldAba.setText(fieldNibTec.getText());
					setHexaByAba();
					setWiegandByAba();
				}
			}
		});
		fieldWiegand1.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (fieldWiegand1.getText() != null && !fieldWiegand1.getText().isEmpty()) {
					// Aba is rebuilt only once both Wiegand halves have text, and hex and NibTec
					// then follow from it.
					if (fieldWiegand2.getText() != null && !fieldWiegand2.getText().isEmpty()) {
						setAbaByWiegand();
						setHexaByAba();
						setNibByAba();
					}
				}
			}
		});
		fieldWiegand2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (fieldWiegand1.getText() != null && !fieldWiegand1.getText().isEmpty()) {
					if (fieldWiegand2.getText() != null && !fieldWiegand2.getText().isEmpty()) {
						setAbaByWiegand();
						setHexaByAba();
						setNibByAba();
					}
				}
			}
		});
	}

	public void setHexaByAba() {
		try {
			String value = fieldAba.getText();
			if (value == null || value.isEmpty()) {
				return;
			}
			// Only the last 10 characters are parsed, e.g. '123456789012' becomes 3456789012,
			// which shows as CE0A6A14.
			if (value.length() > 10) {
				value = value.substring(value.length() - 10, value.length());
			}
			long abaValue = Long.parseLong(value);
			String hexaValue = Long.toHexString(abaValue);
			if (hexaValue == null || hexaValue.isEmpty()) {
				return;
			}
			fieldHexa.setText(hexaValue.toUpperCase());
		} catch (NumberFormatException e) {
			  Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
	}

	public void setAbaByHexa() {
		try {
			String value = fieldHexa.getText();
			if (value == null || value.isEmpty()) {
				return;
			}
			fieldHexa.setText(value.toUpperCase());
			// parseLong with radix 16 accepts either case, e.g. '1a' gives 26; a value beyond the
			// signed long range throws and is only logged.
			long hexaValue = Long.parseLong(value, 16);
			fieldAba.setText(String.valueOf(hexaValue));
		} catch (NumberFormatException e) {
			 Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
	}
	
	public void setNibByAba() {
		try {
			String value = fieldAba.getText();
			if (value == null || value.isEmpty()) {
				return;
			}
			long decimalValue = Long.parseLong(value);
	        // Keeps the low 32 bits, e.g. 4294967297 (2^32 + 1) shows as 1.
	        long novoValor = decimalValue & 0xFFFFFFFFl;
			fieldNibTec.setText(String.valueOf(novoValor));
		} catch (NumberFormatException e) {
			 Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
	}
	
	public void setWiegandByAba() {
		try {
			String value = fieldAba.getText();
			if (value == null || value.isEmpty()) {
				return;
			}
			long decimalValue = Long.parseLong(value);
			// Wiegand1 gets bits 16 to 31 and Wiegand2 bits 0 to 15, e.g. 65538 gives 1 and 2;
			// bits above 31 are dropped.
			long w1 = decimalValue & 0xFFFF0000l;
			w1 = w1 >> 16;
			long w2 = decimalValue & 0x0000FFFFl;
			fieldWiegand1.setText(String.valueOf(w1));
			fieldWiegand2.setText(String.valueOf(w2));
		} catch (NumberFormatException e) {
			 Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
	}
	
	public void setAbaByWiegand() {
		try {
			// An empty or non-numeric field throws here and is logged, leaving Aba as it was.
			long decimalValue1 = Long.parseLong(fieldWiegand1.getText());
			long decimalValue2 = Long.parseLong(fieldWiegand2.getText());
			// Inverse of setWiegandByAba: 1 and 2 give 65538; the halves stay separate only while
			// Wiegand2 is within 0 to 65535.
			decimalValue1 = decimalValue1 << 16;
			long result = decimalValue1 | decimalValue2;
			fieldAba.setText(String.valueOf(result));
		} catch (NumberFormatException e) {
			 Log.LOGGER.error("Exception: "+ e.getMessage(), e);
		}
	}

}
