/*
 * Password field that lets only digits and backspace through, and only while fewer than _maxSize
 * characters are entered. At the limit every key is consumed, backspace included. Both
 * constructors install the same listener.
 */
package com.brivonix.giga.gui.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

public class PasswordIntegerTextField extends JPasswordField {

	private static final long serialVersionUID = 2243778293473647442L;

	/**
	 * Read on each keystroke, so setMaxSize takes effect on the next key without trimming existing
	 * input.
	 */
	private int _maxSize = 50;

	public PasswordIntegerTextField() {
		
		super();
		
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (getPassword().length < _maxSize && 
						('\b' == c || Character.isDigit(c))) {
					return;
				}else{
					e.consume();
				}
			}
		});
	}
	
	public PasswordIntegerTextField(int maxSize) {
		
		super();
		_maxSize = maxSize;
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (getPassword().length < _maxSize && 
						('\b' == c ||
						Character.isDigit(c))) {
					return;
				}else{
					e.consume();
				}
			}
		});
	}

	public void setMaxSize(int maxSize){
		this._maxSize = maxSize;
	}
	
	public int getMaxSize(){
		return _maxSize;
	}
	
}
