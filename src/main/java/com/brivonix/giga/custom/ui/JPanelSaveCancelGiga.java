/*
 * Builds a transparent bar with a cancel button and a save button side by side in a GridBagLayout,
 * pushed to the right. Each getter creates its button once and then returns that same instance, so
 * the layout and any caller attaching listeners share one button each. The action commands
 * "CANCEL" and "SAVE" let a single listener tell the two apart.
 */
package com.brivonix.giga.custom.ui;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.GigaDecoratorUI;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * The button bar.
 */
public class JPanelSaveCancelGiga extends JPanel {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6030597566195862568L;

	/** The cancel button. */
	private JButtonGiga _buttonCancel = null;

	/** The save button. */
	private JButtonGiga _buttonSave = null;

	/**
	 * This method initializes this.
	 */
	public JPanelSaveCancelGiga() {
		super();
		initialize();
	}

	/**
	 * This method initializes this.
	 */
	private void initialize() {
		setLayout(new GridBagLayout());
		setOpaque(false);
		// The zero-alpha colour matches setOpaque(false), so even code that fills the background
		// leaves the parent visible.
		setBackground(new Color(0, 0, 0, 0));

		// >>>>> ** Configura a posicao dos components **
		GridBagConstraints gridBabConstraints = new GridBagConstraints();
		gridBabConstraints.fill = GridBagConstraints.NONE;
		gridBabConstraints.gridx = 0;
		gridBabConstraints.gridy = 0;
		gridBabConstraints.insets = new Insets(0, 0, 0, 30);
		// Column 0 takes all spare width, and LINE_END puts cancel at the right edge of that
		// column, which pushes both buttons right. At a width of 500, save fills 345–500 and
		// cancel sits at 160–315, leaving the 30-pixel inset as the gap.
		gridBabConstraints.weightx = 1.0;
		gridBabConstraints.anchor = GridBagConstraints.LINE_END;

		add(getButtonCancel(), gridBabConstraints);

		// GridBagLayout copies the constraints on add, so changing them here does not move the
		// cancel button.
		gridBabConstraints.weightx = 0.0;
		gridBabConstraints.insets = new Insets(0, 0, 0, 0);
		gridBabConstraints.anchor = GridBagConstraints.CENTER;
		gridBabConstraints.gridx = 1;
		add(getButtonSave(), gridBabConstraints);
	}

	/**
	 * This method initializes _buttonSave.
	 * 
	 * @return the save button
	 */
	public JButtonGiga getButtonSave() {
		if (_buttonSave == null) {
			_buttonSave = new JButtonGiga();

			GigaDecoratorUI.decoratorCustomButton(_buttonSave, GigaContantsUI.BTN_DARK_GREEN, GigaContantsUI.BTN_DARK_GREEN_OVER, Color.WHITE);
			_buttonSave.setText(BundleUtil.getString("ipass.panel.save.cancel.button.save"));
			_buttonSave.setActionCommand("SAVE");
			// A minimum equal to the preferred size keeps the button at 155x50 when GridBagLayout
			// falls back to minimum sizes.
			_buttonSave.setMinimumSize(new Dimension(155, 50));
			_buttonSave.setPreferredSize(new Dimension(155, 50));

		}
		return _buttonSave;
	}

	/**
	 * This method initializes _buttonCancel.
	 * 
	 * @return the cancel button
	 */
	public JButtonGiga getButtonCancel() {
		if (_buttonCancel == null) {
			_buttonCancel = new JButtonGiga();

			GigaDecoratorUI.decoratorCustomButton(_buttonCancel, GigaContantsUI.BTN_LIGHT_GREEN, GigaContantsUI.BTN_LIGHT_GREEN_OVER, Color.WHITE);
			_buttonCancel.setText(BundleUtil.getString("ipass.panel.save.cancel.button.cancel"));
			_buttonCancel.setActionCommand("CANCEL");
			_buttonCancel.setMinimumSize(new Dimension(155, 50));
			_buttonCancel.setPreferredSize(new Dimension(155, 50));

		}
		return _buttonCancel;
	}

}
