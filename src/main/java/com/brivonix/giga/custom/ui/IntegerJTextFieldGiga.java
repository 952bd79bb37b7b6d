/*
 * Text field that lets only digits and backspace through keyTyped; the bounds checks depend on the
 * constructor. The first two constructors only filter keys. The third caps the value at a maximum
 * on each key release. The fourth also raises values below a minimum on focus loss, optionally
 * sparing zero.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IntegerJTextFieldGiga extends JTextFieldGiga {

	private static final long serialVersionUID = -9120997126581080629L;
	private long _maxVal = Long.MAX_VALUE;
	private long _minVal = 0;
	/**
	 * Read only by the focus check of the four-argument constructor. When true, a 0 is kept even
	 * if it is below _minVal.
	 */
	private boolean _acceptZero = false;

	public IntegerJTextFieldGiga() {
		super();
		setDocument(new TextFieldSize(50));

		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				if ('\b' == c || Character.isDigit(c)) {
					return;
				}
				e.consume();
			}
		});
	}

	public IntegerJTextFieldGiga(int maxSize) {
		super();
		setDocument(new TextFieldSize(maxSize));
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				if ('\b' == c || Character.isDigit(c)) {
					return;
				}
				e.consume();
			}
		});
	}

	public IntegerJTextFieldGiga(int maxSize, long maxVal) {
		super();
		setDocument(new TextFieldSize(maxSize));
		_maxVal = maxVal;
		addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				if (Character.isDigit(c) || '\b' == c) {
					return;
				}
				e.consume();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				clampToMax();
			}

			@Override
			public void keyPressed(KeyEvent e) {

			}
		});

	}

	public IntegerJTextFieldGiga(int maxSize, long minVal, long maxVal, boolean acceptZero) {
		super();
		setDocument(new TextFieldSize(maxSize));
		_maxVal = maxVal;
		_minVal = minVal;
		_acceptZero = acceptZero;
		addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {

				try {
					if (_acceptZero) {
						// Example with min 5: text "3" becomes "5". Text "0" stays when zero is
						// accepted and becomes "5" otherwise. Empty text is left alone.
						if (getText().length() > 0 && Long.parseLong(getText()) != 0 && Long.parseLong(getText()) < _minVal) {
							setText(String.valueOf(_minVal));
						}
					} else {
						if (getText().length() > 0 && Long.parseLong(getText()) < _minVal) {
							setText(String.valueOf(_minVal));
						}
					}
				} catch (NumberFormatException ex) {
					// parseLong also fails on digit strings too long for a long, and those are
					// kept here. Only text containing a non-digit, which typing cannot produce, is
					// replaced by the minimum.
					if (!getText().matches("\\d+")) {
						setText(String.valueOf(_minVal));
					}
				}
			}

			@Override
			public void focusGained(FocusEvent e) {

			}
		});

		addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();

				if (Character.isDigit(c) || '\b' == c) {
					return;
				}

				e.consume();
			}

			@Override
			public void keyReleased(KeyEvent e) {
				clampToMax();
			}

			@Override
			public void keyPressed(KeyEvent e) {

			}
		});

	}

	/**
	 * Runs after each key release. With max 100, typing 1, 5, 0 gives "150" on the last release,
	 * which is replaced by "100". A digit string too long for a long exceeds any long and is also
	 * replaced. Empty or non-digit text is left as is.
	 */
	private void clampToMax() {
		String text = getText();
		try {
			if (text.length() > 0 && Long.parseLong(text) > _maxVal) {
				setText(String.valueOf(_maxVal));
			}
		} catch (NumberFormatException ex) {
			if (text.matches("\\d+")) {
				setText(String.valueOf(_maxVal));
			}
		}
	}

}
