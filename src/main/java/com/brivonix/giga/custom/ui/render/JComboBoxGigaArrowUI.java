/*
 * Combo box look that swaps in two custom parts: while installing on a combo box, BasicComboBoxUI
 * calls createPopup and createArrowButton, and gets back a JComboBoxPopupGiga bound to that combo
 * and a JButtonGiga showing the shared arrow icon.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.JButtonGiga;

import javax.swing.JButton;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * JComboBox customizado.
 *
 */

public class JComboBoxGigaArrowUI extends BasicComboBoxUI {

	/**
	 * método pardão.
	 * @return nova instância de JComboBoxGigaArrowUI
	*/
	public static ComboBoxUI createUI() {
		return new JComboBoxGigaArrowUI();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ComboPopup createPopup() {
		final JComboBoxPopupGiga popup = new JComboBoxPopupGiga(this.comboBox);
		return popup;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JButton createArrowButton() {
		final JButtonGiga button = new JButtonGiga(GigaContantsUI.COMBOBOX_ARROW);
		return button;
	}

}
