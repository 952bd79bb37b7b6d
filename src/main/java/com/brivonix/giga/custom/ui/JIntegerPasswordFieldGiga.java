/*
 * Password field that accepts only digits and backspace, and blocks all typing once the field
 * holds _maxSize characters.
 */
package com.brivonix.giga.custom.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class JIntegerPasswordFieldGiga extends JPasswordFieldGiga {

	private static final long serialVersionUID = 2243778293473647442L;

	private int _maxSize = 50;

	public JIntegerPasswordFieldGiga() {
		super();
		this.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				// Example with max 4: after "1234", every typed key is consumed, digit or not. The
				// limit is read on each keystroke, so setMaxSize applies from the next key.
				if (getPassword().length >= _maxSize || (!('\b' == c) && !Character.isDigit(c))) {
					e.consume();
				}
			}
		});
	}

	public JIntegerPasswordFieldGiga(int maxSize) {
		super();
		_maxSize = maxSize;
		this.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				if (getPassword().length >= _maxSize || (!('\b' == c) && !Character.isDigit(c))) {
					e.consume();
				}
			}
		});
	}

	public void setMaxSize(int value) {
		_maxSize = value;
	}

	public int getMaxSize() {
		return _maxSize;
	}
}
