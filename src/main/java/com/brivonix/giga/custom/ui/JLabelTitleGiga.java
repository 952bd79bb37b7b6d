/*
 * A JLabel whose every constructor calls the superclass and then passes the label to
 * GigaDecoratorUI.decoratorTitleLabel, so all six forms get the same title styling.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.util.GigaDecoratorUI;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JLabelTitleGiga extends JLabel {

	private static final long serialVersionUID = 4429768036339816340L;

	public JLabelTitleGiga() {
		initCustomUI();
	}

	public JLabelTitleGiga(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
		initCustomUI();
	}

	public JLabelTitleGiga(Icon image) {
		super(image);
		initCustomUI();
	}

	public JLabelTitleGiga(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		initCustomUI();
	}

	public JLabelTitleGiga(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		initCustomUI();
	}

	public JLabelTitleGiga(String text) {
		super(text);
		initCustomUI();
	}

	/**
	 * Runs after the superclass has set the text and icon. No colors are recorded, so nothing here
	 * restores them later.
	 */
	private void initCustomUI() {
		GigaDecoratorUI.decoratorTitleLabel(this);
	}

}
