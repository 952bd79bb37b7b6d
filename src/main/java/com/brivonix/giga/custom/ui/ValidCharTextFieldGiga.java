package com.brivonix.giga.custom.ui;

import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * @description Componente que valida los caracteres permitidos para escribir
 */
public class ValidCharTextFieldGiga extends JTextFieldGiga{
	private static final long serialVersionUID = -9120997126581080629L;
	
	private int _maxSize = 50;
	private String _validChars = "";
	
	/**
	 * Constructor de la clase
	 * @param validChars Caracteres permitidos
	 */
	public ValidCharTextFieldGiga(String validChars) {
		super();
		setDocument(new TextFieldSize(_maxSize));
		_validChars = validChars;
		init(_maxSize);
	}
	/**
	 * Constructor de la clase
	 * @param validChars Caracteres permitidos
	 * @param maxSize Tamaño máximo de caracteres
	 */
	public ValidCharTextFieldGiga(String validChars,int maxSize) {
		super();
		_validChars = validChars;
		_maxSize = maxSize;
		init(_maxSize);
	}
	
	private void init(int maxSize){
		setDocument(new TextFieldSize(maxSize));
		// The listener reads _validChars on each key, so setValidChars takes effect immediately. A
		// null value throws on the next typed key.
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				// A character not in the set is consumed and never inserted. With an empty set
				// every typed character is rejected.
				if(!_validChars.contains(String.valueOf(c))){
					e.consume();
				}
			}
		});
	}
	
	/**
	 * Consulta los caracteres permitidos a digitar
	 * @return caracteres permitidos
	 */
	public String getValidChars() {
		return _validChars;
	}

	/**
	 * Cambia los caracteres permitidos
	 * @param validChars caracteres permitidos
	 */
	public void setValidChars(String validChars) {
		this._validChars = validChars;
	}
}
