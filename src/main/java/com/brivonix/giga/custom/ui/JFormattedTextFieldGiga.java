/*
 * Styled formatted text field that applies the shared giga font, colours and left-margin border,
 * and can tint itself and an attached label on error or when disabled. Every constructor lets the
 * Swing superclass build the field first and then calls initCustomUI, which records the default
 * colours that hasError and setEnabled later restore. A label attached with setLabelComponent
 * receives the same error and enabled state as the field.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Color;
import java.awt.Dimension;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.border.CompoundBorder;

public class JFormattedTextFieldGiga extends JFormattedTextField implements IGigaComponent {

	private static final long serialVersionUID = -6910858977188596626L;

	/**
	 * Optional companion label; while it is null, error and enabled changes affect only the field.
	 */
	private JLabelGiga _labelComponent = null;
	
	/**
	 * Colours restored when an error is cleared or the field is re-enabled; both are set once in
	 * initCustomUI.
	 */
	private Color _defaultBackground;
	private Color _defaultForeground;
	
	public JFormattedTextFieldGiga() {
		super();
		initCustomUI();
	}
	
	public JFormattedTextFieldGiga(AbstractFormatter formatter) {
		super(formatter);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(AbstractFormatterFactory formatterFactory) {
		super(formatterFactory);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(Object value) {
		super(value);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(Format format) {
		super(format);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(AbstractFormatterFactory factory, Object currentValue) {
		super(factory, currentValue);
		initCustomUI();
	}

	private void initCustomUI() {
		setBackground(GigaContantsUI.WHITE_GIGA);
		setFont(GigaContantsUI.FONT_GIGA);
		setForeground(GigaContantsUI.TEXTFIELD_FOREGROUND);
		setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(),
				GigaContantsUI.LEFT_MARGIN_BORDER));
		
		// Fixed height of 35 pixels
		setPreferredSize(new Dimension(1, 35));
		// The minimum matches the preferred height, so a layout cannot shrink the field below 35
		// pixels; the width of 1 leaves the real width to layouts that stretch the field.
		setMinimumSize(new Dimension(1, 35));
		setFocusable(true);

		_defaultBackground = GigaContantsUI.WHITE_GIGA;
		_defaultForeground = GigaContantsUI.TEXTFIELD_FOREGROUND;
	}
	
	@Override
	public void hasError(boolean error) {
		// An error replaces only the background; the foreground is left as it is.
		if(error)
			setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		else
			setBackground(_defaultBackground);
		
		if(getLabelComponent() != null)
			getLabelComponent().hasError(error);
	}

	@Override
	public void setEnabled(boolean isEnabled)
	{
		// Set background and foreground
		if(isEnabled == false)
		{
			this.setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			this.setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		}
		else
		{
			this.setBackground(_defaultBackground);
			this.setForeground(_defaultForeground);
		}
		
		if(getLabelComponent() != null)
			getLabelComponent().setEnabled(isEnabled);

		// Colours are changed before the superclass updates the enabled flag, and the label, if
		// any, is enabled or disabled together with the field.
		super.setEnabled(isEnabled);		
	}

	/**
	 * @return the _labelComponent
	 */
	public JLabelGiga getLabelComponent() {
		return _labelComponent;
	}

	/**
	 * @param labelComponent the _labelComponent to set
	 */
	public void setLabelComponent(JLabelGiga labelComponent) {
		this._labelComponent = labelComponent;
	}
	
}
