/*
 * Combo box that records its decorated colors on construction. It swaps them for disabled colors
 * when it is disabled or made non-editable, and mirrors the enabled flag on an optional linked
 * JLabelGiga.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class JComboBoxGiga extends JComboBox {

	private static final long serialVersionUID = 265710857963337819L;
	private JLabelGiga _labelComponent = null;
	private Color _defaultBackground;
	private Color _defaultForeground;

	public JComboBoxGiga() {
		initCustomUI();
	}

	public JComboBoxGiga(ComboBoxModel aModel) {
		super(aModel);
		initCustomUI();
	}

	public JComboBoxGiga(Object[] items) {
		super(items);
		initCustomUI();
	}

	public JComboBoxGiga(Vector items) {
		super(items);
		initCustomUI();
	}

	/**
	 * Runs after the superclass constructor has taken any model or items. It records the colors
	 * the decorator left so that both setters can restore them.
	 */
	private void initCustomUI() {
		GigaDecoratorUI.decoratorComboBox(this);
		_defaultBackground = this.getBackground();
		_defaultForeground = this.getForeground();
	}

	@Override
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

	/**
	 * Treats non-editable like disabled: setEditable(false) shows the disabled colors and disables
	 * the linked label, while the combo box itself stays enabled. Whichever of setEnabled or
	 * setEditable runs last decides the colors.
	 */
	@Override
	public void setEditable(boolean b) {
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
		super.setEditable(b);
	}

	public JLabelGiga getLabelComponent() {
		return this._labelComponent;
	}

	public void setLabelComponent(JLabelGiga component) {
		this._labelComponent = component;
	}
}
