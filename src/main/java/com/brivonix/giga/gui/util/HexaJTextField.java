/*
 * Text field that accepts typed hexadecimal characters (digits plus a to f in either case) and
 * backspace, up to _maxSize characters. A key listener consumes every other typed key. Both
 * constructors install the same listener and differ only in the starting limit.
 */
package com.brivonix.giga.gui.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class HexaJTextField extends JTextField {

	private static final long serialVersionUID = 7831900821222931668L;

	/**
	 * Read on every keystroke, so a setMaxSize call applies to the next key; text already longer
	 * than a new limit is kept.
	 */
	private long _maxSize = 50;

	private char[] validCharacters = { 'a', 'b', 'c', 'd', 'e', 'f', 'A',
			'B', 'C', 'D', 'E', 'F' };

	public HexaJTextField() {
		super();
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				// Digits and backspace pass only below _maxSize. The letters a-f and A-F pass the
				// check below, also only below _maxSize, and anything else is consumed.
				if (getText().length() < _maxSize
						&& ('\b' == c || Character.isDigit(c))) {
					return;
				} else {
					boolean valid = false;
					for (int i = 0; i < validCharacters.length; i++) {
						if (validCharacters[i] == c) {
							valid = true;
							break;
						}
					}
					// Once the text reaches _maxSize every key is consumed, backspace included,
					// since only the first branch lets backspace through.
					if (!valid || getText().length() >= _maxSize)
						e.consume();
				}
			}
		});
	}

	public HexaJTextField(int maxSize) {
		super();
		_maxSize = maxSize;
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (getText().length() < _maxSize
						&& ('\b' == c || Character.isDigit(c))) {
					return;
				} else {
					boolean valid = false;
					for (int i = 0; i < validCharacters.length; i++) {
						if (validCharacters[i] == c) {
							valid = true;
							break;
						}
					}
					if (!valid || getText().length() >= _maxSize)
						e.consume();
				}
			}
		});
	}

	public void setMaxSize(long maxSize) {
		this._maxSize = maxSize;
	}

	public long getMaxSize() {
		return _maxSize;
	}

}
