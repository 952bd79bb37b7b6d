/*
 * Text field that mirrors its error and enabled state onto an optional linked label, radio button
 * and button, and paints placeholder text while it is empty. initCustomUI runs at the end of every
 * constructor: it applies the shared decoration, then records the resulting colours so hasError,
 * setEnabled and setSelected can restore them. The linked components are attached afterwards
 * through setters, and each may stay null.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JTextFieldGiga extends JTextField implements IGigaComponent {

	private static final long serialVersionUID = -7289687727106202907L;

	private JLabelGiga _labelComponent = null;
	private JRadioButtonGiga _labelRadioComponent = null;
	private boolean _radioComponentSelected = false;
	private JButtonGiga _buttonComponent = null;	
	/**
	 * Captured after decoration rather than before, so restoring returns to the decorated look
	 * instead of the plain Swing default.
	 */
	private Color _defaultBackground;
	private Color _defaultForeground;	
    private String _placeholder = "";

	
	public JTextFieldGiga() {
		super();
		initCustomUI();
	}

	public JTextFieldGiga(Document doc, String text, int columns) {
		super(doc, text, columns);
		initCustomUI();
	}

	public JTextFieldGiga(int columns) {
		super(columns);
		initCustomUI();
	}

	public JTextFieldGiga(String text, int columns) {
		super(text, columns);
		initCustomUI();
	}

	public JTextFieldGiga(String text) {
		super(text);
		initCustomUI();
	}	
	
	/**
	 * The error colour is applied to the field and passed on to the label and the radio button;
	 * the linked button is left unchanged.
	 */
	@Override
	public void hasError(boolean hasError) {
		if(hasError){
			setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		}else{
			setBackground(_defaultBackground);
		}
		
		if(getLabelComponent() != null){
			getLabelComponent().hasError(hasError);
		}
		if(getLabelRadioComponent() != null){
			getLabelRadioComponent().hasError(hasError);
		}
	}
	
	/**
	 * Unlike setSelected, this also changes the field's Swing enabled state and pushes the flag
	 * into the radio button's selection.
	 */
	@Override
	public void setEnabled(boolean enable) {
		if(!enable){
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		}else{
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
		}
		
		if(getLabelComponent() != null){
			getLabelComponent().setEnabled(enable);
		}
		if(getLabelRadioComponent() != null){
			getLabelRadioComponent().setSelected(enable);
		}
		if(getButtonComponent() != null){
			getButtonComponent().setEnabled(enable);
		}
		
		super.setEnabled(enable);
	}	
	
	/**
	 * Recolours the field and updates its label and button as setEnabled does, but leaves the
	 * field itself enabled. The radio button branch runs only when its current selection differs
	 * from the requested state.
	 */
	public void setSelected(boolean enable) {
		if(!enable){
			setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		}else{
			setBackground(_defaultBackground);
			setForeground(_defaultForeground);
		}
		
		if(getLabelComponent() != null){
			getLabelComponent().setEnabled(enable);			
		}
		if(getLabelRadioComponent() != null && (getLabelRadioComponent().isSelected() != enable)){
			_radioComponentSelected = enable;
			if(_radioComponentSelected != enable){
				getLabelRadioComponent().setSelected(enable);
			}
		}
		if(getButtonComponent() != null){
			getButtonComponent().setEnabled(enable);
		}		
	}	
	
	private void initCustomUI(){			
		GigaDecoratorUI.decoratorTextField(this);
		_defaultBackground = getBackground();
		_defaultForeground = getForeground();
	}
	
    @Override
    protected void paintComponent(Graphics g) {
    super.paintComponent(g);
        // Nothing extra is drawn when no placeholder was set or when the field already holds text.
        if(_placeholder.length() == 0 || getText().length() > 0) {
            return;
        }         
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        // The text starts at the left inset, with its baseline one pixel below a full font line
        // height from the top, and is drawn in the graphics' current colour after normal painting.
        g2d.drawString(_placeholder,getInsets().left,g.getFontMetrics().getHeight() + 1);
    }
    
    public void setPlaceholder(String placeholder) {    	
    	_placeholder = placeholder;    	
    }

	public JLabelGiga getLabelComponent() {
		return _labelComponent;
	}

	public void setLabelComponent(JLabelGiga labelComponent) {
		this._labelComponent = labelComponent;
	}

	public JRadioButtonGiga getLabelRadioComponent() {
		return _labelRadioComponent;
	}

	public void setLabelRadioComponent(JRadioButtonGiga labelRadioComponent) {
		this._labelRadioComponent = labelRadioComponent;
	}

	public JButtonGiga getButtonComponent() {
		return _buttonComponent;
	}

	public void setButtonComponent(JButtonGiga buttonComponent) {
		this._buttonComponent = buttonComponent;
	}
	
}
