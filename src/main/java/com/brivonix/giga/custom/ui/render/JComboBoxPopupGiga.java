/*
 * Combo box popup whose list scrolls vertically only inside a JScrollPaneGiga. BasicComboPopup's
 * constructor builds the list before calling createScroller, so this.list is already set there;
 * the border is set after super, so it replaces the default one.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.JScrollPaneGiga;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * JComboBoxPopupPardao.
 *
 */

public class JComboBoxPopupGiga extends BasicComboPopup {	
	private static final long serialVersionUID = -3377036551800401715L;

	/**
	 * Construtor.
	 * @param combo combobox
	 */
	public JComboBoxPopupGiga(final JComboBox combo) {
		super(combo);
		this.setBorder(GigaContantsUI.TABLE_HEADER_BORDER);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JScrollPane createScroller() {
		final JScrollPane scroll = new JScrollPaneGiga(this.list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return scroll;
	}
}
