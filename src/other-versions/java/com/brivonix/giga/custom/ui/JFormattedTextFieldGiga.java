/*
 * Formatted text field with fixed styling: white background, light gray text, an empty border and
 * a 35-pixel height. hasError and setEnabled swap its recorded colors for invalid or disabled
 * colors. A linked JLabelGiga follows both.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;

import java.awt.Color;
import java.awt.Dimension;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;

/**
 * JFormattedTextField Giga with the aspect decorator.
 *
 */
public class JFormattedTextFieldGiga extends JFormattedTextField implements IGigaComponent {

	private static final long serialVersionUID = -6910858977188596626L;


	private JLabelGiga _labelComponent = null;
	private Color _defaultBackground;
	private Color _defaultForeground;

	public JFormattedTextFieldGiga() {
		initCustomUI();
	}

	public JFormattedTextFieldGiga(AbstractFormatter formatter) {
		super(formatter);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(AbstractFormatterFactory factory,
			Object currentValue) {
		super(factory, currentValue);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(AbstractFormatterFactory formatterFactory) {
		super(formatterFactory);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(Format format) {
		super(format);
		initCustomUI();
	}

	public JFormattedTextFieldGiga(Object value) {
		super(value);
		initCustomUI();
	}

	private void initCustomUI() {

		this.setBackground(Color.WHITE);
		this.setFont(GigaContantsUI.FONT_GIGA);
		this.setForeground(Color.LIGHT_GRAY);
		this.setBorder(BorderFactory.createEmptyBorder());
		// Width 1 leaves the width to the layout while fixing the preferred and minimum height at
		// 35.
		this.setPreferredSize(new Dimension(1, 35));
		this.setMinimumSize(new Dimension(1, 35));
		this.setFocusable(true);

		// Recorded after the explicit colors, so the defaults are white and light gray whatever
		// the look and feel supplies.
		_defaultBackground = this.getBackground();
		_defaultForeground = this.getForeground();
	}

	/**
	 * Only the background changes. hasError(false) restores white even on a disabled field,
	 * replacing the disabled background if it runs after setEnabled(false).
	 */
	public void hasError(boolean error) {
		if (error) {
			this.setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		} else {
			this.setBackground(_defaultBackground);
		}
		if (this.getLabelComponent() != null) {
			this.getLabelComponent().hasError(error);
		}
	}

	/**
	 * Example: setEnabled(false) then setEnabled(true) returns the field to white and light gray,
	 * discarding any colors set in between.
	 */
	public void setEnabled(boolean b) {
		if (!b) {
			this.setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			this.setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		} else {
			this.setBackground(_defaultBackground);
			this.setForeground(_defaultForeground);
		}
		if (this.getLabelComponent() != null) {
			this.getLabelComponent().setEnabled(b);
		}
		super.setEnabled(b);
	}

	public JLabelGiga getLabelComponent() {
		return this._labelComponent;
	}

	public void setLabelComponent(JLabelGiga component) {
		this._labelComponent = component;
	}


}
