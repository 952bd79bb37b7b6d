/*
 * Shows a vehicle as a photo label on the left and three stacked text labels for model, plate and
 * colour on the right. All four labels start without text or icon; their public getters return the
 * cached labels so other code can fill them. getCarPanelControl creates a CarPanelControl with
 * this panel only when first asked for it, not during initialize.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.CarPanelControl;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CarPanel extends JPanel {

	private JLabel _carPhoto = null;

	private JLabel _lblModel = null;

	private JLabel _lblPlate = null;

	private JLabel _lblCor = null;
	
	private final Font ROBOTO_12 = FontConstant.getMediumFont(12);
	
	private final Font ROBOTO_16 = FontConstant.getMediumFont(16);

	private CarPanelControl _carPanelControl = null;

	public CarPanel() {

		initialize();

	}

	private void initialize() {

		setLayout(new GridBagLayout());

		setPreferredSize(new Dimension(160, 79));

		setMinimumSize(new Dimension(160, 79));

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 0;

		// The photo spans all three text rows and keeps weightx 0, so it stays at its preferred
		// width.
		gbc.gridheight = 3;

		// This right inset of 5 plus the text labels' left inset of 5 leaves 10 px between photo
		// and text.
		gbc.insets = new Insets(0, 0, 0, 5);

		add(getCarPhoto(), gbc);

		gbc.fill = GridBagConstraints.HORIZONTAL;

		// Weight 1 makes column 1 take all spare width, and the labels fill it horizontally.
		gbc.weightx = 1.0d;

		// Reset to 1 so each text label takes a single row; otherwise it would inherit the photo's
		// three-row span.
		gbc.gridheight = 1;

		gbc.gridx = 1;

		gbc.gridy = 0;

		gbc.insets = new Insets(5, 5, 0, 5);

		add(getLblModel(), gbc);

		gbc.gridx = 1;

		gbc.gridy = 1;

		gbc.insets = new Insets(0, 5, 5, 5);

		add(getLblPlate(), gbc);

		gbc.gridx = 1;

		gbc.gridy = 2;

		gbc.insets = new Insets(0, 5, 5, 5);

		add(getLblCor(), gbc);
	}

	public JLabel getCarPhoto() {

		if (_carPhoto == null) {

			_carPhoto = new JLabel();

			// Centred within its cell; no icon or text is set here.
			_carPhoto.setHorizontalAlignment(SwingConstants.CENTER);
		}

		return _carPhoto;
	}

	public JLabel getLblModel() {

		if (_lblModel == null) {

			_lblModel = new JLabel();

			_lblModel.setForeground(GigaContantsUI.CAR_PANEL_TEXT);
			
			// Model text uses the 16 pt medium font, while plate and colour use 12 pt.
			_lblModel.setFont(ROBOTO_16);

			_lblModel.setHorizontalAlignment(SwingConstants.CENTER);

		}

		return _lblModel;
	}

	public JLabel getLblPlate() {

		if (_lblPlate == null) {

			_lblPlate = new JLabel();
			
			_lblPlate.setFont(ROBOTO_12);

			_lblPlate.setForeground(GigaContantsUI.CAR_PANEL_TEXT);

			_lblPlate.setHorizontalAlignment(SwingConstants.CENTER);
		}

		return _lblPlate;

	}

	public JLabel getLblCor() {

		if (_lblCor == null) {

			_lblCor = new JLabel();

			_lblCor.setForeground(GigaContantsUI.CAR_PANEL_TEXT);

			_lblCor.setFont(ROBOTO_12);
			
			_lblCor.setHorizontalAlignment(SwingConstants.CENTER);
		}

		return _lblCor;

	}
	
	public CarPanelControl getCarPanelControl() {

		if (_carPanelControl == null) {

			_carPanelControl = new CarPanelControl(this);
		}

		return _carPanelControl;
	}

}
