/*
 * Swing text field that accepts only digits and backspace, consuming every other key-typed event.
 * Its document is a TextFieldSize built from the given size, or 50 in the no-argument form. The
 * last two constructors also cap the value at _maxVal after each key release. The four-argument
 * constructor additionally raises a value below _minVal to _minVal when focus is lost. The
 * constructor used decides which checks are active, and the bounds are fixed at construction.
 */
package com.brivonix.gigautil.util;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class IntegerJTextField extends JTextField{
	
	private static final long serialVersionUID = -9120997126581080629L;
	private long _maxVal = Long.MAX_VALUE;
	private long _minVal = 0;
	private boolean _acceptZero = false;

	public IntegerJTextField() {
	
		setDocument( new TextFieldSize( 50 ) );
		     
		addKeyListener( new KeyAdapter() {

			@Override
			public void keyTyped( KeyEvent e ) {
				char c = e.getKeyChar();
				// Consuming the event stops the character from reaching the document. Backspace is
				// let through so text can still be deleted.
				if( ( '\b' != c ) && ( !Character.isDigit( c ) ) ){
					e.consume();
				}
			}
		} );
	}
	
	public IntegerJTextField(int maxSize) {
		
		setDocument( new TextFieldSize( maxSize ) );
		     
		addKeyListener( new KeyAdapter() {

			@Override
			public void keyTyped( KeyEvent e ) {
				char c = e.getKeyChar();
				if( ( '\b' != c ) && ( !Character.isDigit( c ) ) ){
					e.consume();
				}
			}
		} );
	}
	
	public IntegerJTextField(int maxSize, long maxVal){
		
		setDocument( new TextFieldSize( maxSize ) );
		_maxVal = maxVal;
		
		addKeyListener( new KeyListener() {

			@Override
			public void keyTyped( KeyEvent e ) {
				char c = e.getKeyChar();
				if( !Character.isDigit( c ) && '\b' != c){
					e.consume();
				}
			}

			@Override
			public void keyReleased( KeyEvent e ) {
				// Example: with maxVal 255, typing 3, 0, 0 leaves "300", which is replaced by
				// "255" on key release.
				clampToMax();
			}

			@Override
			public void keyPressed( KeyEvent e ) {
			}
		} );
	}
	
	public IntegerJTextField(int maxSize, long minVal, long maxVal, boolean acceptZero){
		
		setDocument( new TextFieldSize( maxSize ) );
		_maxVal = maxVal;
		_minVal = minVal;
		_acceptZero = acceptZero;
		
		addFocusListener( new FocusListener() {
			
			@Override
			public void focusLost( FocusEvent e ) {
				// With acceptZero, 0 is kept even when below _minVal. For example, with minVal
				// 100, "0" stays but "50" becomes "100". Empty text is never changed.
				if( _acceptZero ){
					if( ( getText().length() > 0 ) && ( Long.parseLong( getText() ) != 0 ) && ( Long.parseLong( getText() ) < _minVal ) )
						setText( String.valueOf( _minVal ) );
				}else{
					if( ( getText().length() > 0 ) && ( Long.parseLong( getText() ) < _minVal ) )
						setText( String.valueOf( _minVal ) );		
				}
			}
			
			@Override
			public void focusGained( FocusEvent e ) {
			}
		} );
		
		addKeyListener( new KeyListener() {

			@Override
			public void keyTyped( KeyEvent e ) {
				char c = e.getKeyChar();
				if( !Character.isDigit( c ) && '\b' != c){
					e.consume();
				}
			}

			@Override
			public void keyReleased( KeyEvent e ) {
				clampToMax();
			}

			@Override
			public void keyPressed( KeyEvent e ) {
			}
		} );
	}
	
	private void clampToMax(){
		String text = getText();
		if( text.length() > 0 ){
			try{
				if( Long.parseLong( text ) > _maxVal )
					setText( String.valueOf( _maxVal ) );
			}catch( NumberFormatException ex ){
				// parseLong fails on a digit string too large for a long, and that text is set to
				// _maxVal. Any other unparsable text is cleared.
				setText( text.matches( "\\d+" ) ? String.valueOf( _maxVal ) : "" );
			}
		}
	}
}
