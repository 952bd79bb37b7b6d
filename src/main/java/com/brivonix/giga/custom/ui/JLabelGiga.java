/*
 * Label decorated on construction that records its resulting colors. It switches the background
 * for the error state and both colors for the disabled state, and returns to the recorded colors
 * otherwise.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.interfaces.IGigaComponent;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JLabelGiga extends JLabel implements IGigaComponent {

	private static final long serialVersionUID = 452692138189351325L;

	Color _defaultBackground;

	Color _defaultForeground;

	public JLabelGiga() {
		initCustomUI();
	}

	public JLabelGiga(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		initCustomUI();
	}

	public JLabelGiga(Icon image) {
		super(image);
		initCustomUI();
	}

	public JLabelGiga(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		initCustomUI();
	}

	public JLabelGiga(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		initCustomUI();
	}

	public JLabelGiga(String text) {
		super(text);
		initCustomUI();
	}

	/**
	 * Changes only the background; the foreground keeps whatever setEnabled last applied.
	 */
	public void hasError(boolean error) {
		if (error) {
			this.setBackground(GigaContantsUI.WHITE_INVALID_BACKGROUND);
		} else {
			this.setBackground(_defaultBackground);
		}
	}

	/**
	 * The superclass is updated first, then the colors are set.
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (!b) {
			this.setBackground(GigaContantsUI.DISABLE_BACKGROUND);
			this.setForeground(GigaContantsUI.DISABLE_FOREGROUND);
		} else {
			this.setBackground(_defaultBackground);
			this.setForeground(_defaultForeground);
		}
	}

	/**
	 * Defaults are captured after decoratorLabel, so restoring goes back to the decorated look.
	 */
	private void initCustomUI() {
		GigaDecoratorUI.decoratorLabel(this);
		_defaultBackground = this.getBackground();
		_defaultForeground = this.getForeground();
	}

}
