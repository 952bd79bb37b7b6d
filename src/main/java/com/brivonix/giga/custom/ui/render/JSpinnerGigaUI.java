/*
 * Spinner look whose two arrow buttons are JButtonGiga instances with fixed sizes of 35x18 and
 * 35x17, so they stack to 35 pixels tall. Each button uses its icon as its disabled icon too, so a
 * disabled spinner shows the same image. Each button is passed to the matching BasicSpinnerUI
 * listener installer, so pressing it still steps the model.
 */
package com.brivonix.giga.custom.ui.render;

import com.brivonix.giga.custom.ui.JButtonGiga;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.plaf.SpinnerUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * JSpinner customizado.
 *
 */

public class JSpinnerGigaUI extends BasicSpinnerUI {

	/**
	 * Cria o custom UI.
	 * @return nova instância de JSpinnerGigaUI
	 */
	public static SpinnerUI createUI() {
		return new JSpinnerGigaUI();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Component createPreviousButton() {
		final JButton button = new JButtonGiga(GigaContantsUI.SPINNER_ARROW_NEXT);
		button.setDisabledIcon(GigaContantsUI.SPINNER_ARROW_NEXT);
		button.setPreferredSize(new Dimension(35,18));
		installPreviousButtonListeners(button);
		return button;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Component createNextButton() {
		final JButton button = new JButtonGiga(GigaContantsUI.SPINNER_ARROW_PREV);
		button.setPreferredSize(new Dimension(35,17));
		button.setDisabledIcon(GigaContantsUI.SPINNER_ARROW_PREV);
		installNextButtonListeners(button);
		return button;
	}

}
