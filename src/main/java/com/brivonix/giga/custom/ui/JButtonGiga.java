/*
 * Button styled by GigaDecoratorUI on construction. When disabled, it keeps its normal icon and
 * switches to a fixed disabled background. A static helper sets a cursor on the buttons found
 * inside a component tree.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class JButtonGiga extends JButton {

	Icon _defaultIcon = null;

	Color _defaultColor = null;

	public JButtonGiga() {
		initCustomUI();
	}

	public JButtonGiga(Action action) {
		super(action);
		initCustomUI();
	}

	public JButtonGiga(Icon icon) {
		super(icon);
		initCustomUI();
	}

	public JButtonGiga(String text, Icon icon) {
		super(text, icon);
		initCustomUI();
	}

	public JButtonGiga(String name) {
		super(name);
		initCustomUI();
	}

	private static final long serialVersionUID = 7484285338344019649L;

	/**
	 * init the custom ui for the component
	 */
	public void initCustomUI() {
		// Defaults are read after decoration, so setEnabled(true) restores the decorated
		// background. Calling this again while disabled would record the disabled color instead.
		GigaDecoratorUI.decoratorButton(this);
		_defaultIcon = this.getIcon();
		_defaultColor = this.getBackground();
	}

	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		// Makes the disabled state show the current icon rather than the look and feel's grayed
		// copy.
		this.setDisabledIcon(getIcon());
		if (enable) {
			this.setBackground(_defaultColor);
		} else {
			this.setBackground(GigaContantsUI.GREEN_GIGA_DISABLE);
		}

		this.updateUI();
	}

	public static void setButtonCursor(JComponent component) {
		setButtonCursor(component, new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Recursion stops at buttons, so their children are not visited. The passed component itself
	 * is never changed, and children that are not JComponents are skipped.
	 */
	public static void setButtonCursor(JComponent component, Cursor cursor) {

		for (Component comp : component.getComponents()) {
			if (comp instanceof JButton) {
				comp.setCursor(cursor);
			} else if (comp instanceof JComponent) {
				setButtonCursor((JComponent) comp, cursor);
			}
		}
	}
}
