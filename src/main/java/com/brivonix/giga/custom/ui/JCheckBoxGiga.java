package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.util.GigaDecoratorUI;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Check box whose constructors all call initCustomUI last, so the decoration is applied after the
 * superclass constructor has set text, icon, action or selection.
 */
public class JCheckBoxGiga extends JCheckBox {

	private static final long serialVersionUID = -7305613689067638337L;

	/**
	 * Default constructor.
	 */
	public JCheckBoxGiga() {
		initCustomUI();
	}

	/**
	 * Constructor with content.
	 * 
	 * @param content the text of the check box
	 */
	public JCheckBoxGiga(String content) {
		super(content);
		initCustomUI();
	}

	/**
	 * Constructor with content and initial checked state.
	 * 
	 * @param content the text of the check box
	 * @param isChecked whether the check box starts selected
	 */
	public JCheckBoxGiga(String content, boolean isChecked) {
		super(content, isChecked);
		initCustomUI();
	}

	public JCheckBoxGiga(Action a) {
		super(a);
		initCustomUI();
	}

	public JCheckBoxGiga(Icon icon, boolean selected) {
		super(icon, selected);
		initCustomUI();
	}

	public JCheckBoxGiga(Icon icon) {
		super(icon);
		initCustomUI();
	}

	public JCheckBoxGiga(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		initCustomUI();
	}

	public JCheckBoxGiga(String text, Icon icon) {
		super(text, icon);
		initCustomUI();
	}

	/**
	 * start the ui components values
	 */
	private void initCustomUI() {
		// Private, so a subclass cannot replace the decoration the constructors apply.
		GigaDecoratorUI.decoratorCheckBox(this);
	}

}
