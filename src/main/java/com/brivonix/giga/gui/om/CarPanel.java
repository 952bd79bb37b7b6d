/*
 * Lays out a fixed 160 by 79 panel: an image label on the left spans three rows, and three
 * centered labels are stacked on the right. Every label is created lazily by its getter, so
 * initialize and later callers share the same instances. The controller is not built in the
 * constructor; it is created on first request and given this panel.
 */
package com.brivonix.giga.gui.om;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.om.control.CarPanelControl;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Painel com a foto, o modelo, a placa e a cor do carro.
 */
public class CarPanel extends JPanel {

	private static final long serialVersionUID = 1444566416869983007L;
	private JLabel _carPhoto = null;
	private JLabel _lblModel = null;
	private JLabel _lblPlate = null;
	private JLabel _lblCor = null;
	/**
	 * The fonts are instance fields set before the constructor body runs, so they exist when
	 * initialize calls the label getters.
	 */
	private final Font ROBOTO_12 = FontConstant.getMediumFont(12);
	private final Font ROBOTO_16 = FontConstant.getMediumFont(16);
	private CarPanelControl _carPanelControl = null;

	public CarPanel() {
		initialize();
	}

	private void initialize() {
		setLayout(new GridBagLayout());
		// Equal preferred and minimum sizes keep the layout from shrinking the panel below 160 by
		// 79.
		setPreferredSize(new Dimension(160, 79));
		setMinimumSize(new Dimension(160, 79));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A grid height of 3 lets the image cover the rows of all three labels in column 1.
		gbc.gridheight = 3;
		gbc.insets = new Insets(0, 0, 0, 5);
		add(getCarPhoto(), gbc);

		// These constraints are changed only after the image is added, so only the labels stretch
		// horizontally and take the extra width. The grid height goes back to one row.
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.gridheight = 1;

		gbc.gridx = 1;
		gbc.gridy = 0;
		// The top label gets 5 pixels of top padding, while the two below get 5 pixels of bottom
		// padding instead.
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

	/**
	 * @return the carPhoto
	 */
	public JLabel getCarPhoto() {
		if (_carPhoto == null) {
			_carPhoto = new JLabel();
			_carPhoto.setHorizontalAlignment(JLabel.CENTER);
		}
		return _carPhoto;
	}

	/**
	 * @return the lblModel
	 */
	public JLabel getLblModel() {
		if (_lblModel == null) {
			_lblModel = new JLabel();
			_lblModel.setForeground(GigaContantsUI.CAR_PANEL_TEXT);
			_lblModel.setFont(ROBOTO_16);
			_lblModel.setHorizontalAlignment(JLabel.CENTER);
		}
		return _lblModel;
	}

	/**
	 * @return the _lblPlate
	 */
	public JLabel getLblPlate() {
		if (_lblPlate == null) {
			_lblPlate = new JLabel();
			_lblPlate.setFont(ROBOTO_12);
			_lblPlate.setForeground(GigaContantsUI.CAR_PANEL_TEXT);
			_lblPlate.setHorizontalAlignment(JLabel.CENTER);
		}
		return _lblPlate;
	}

	/**
	 * @return the _lblCor
	 */
	public JLabel getLblCor() {
		if (_lblCor == null) {
			_lblCor = new JLabel();
			_lblCor.setForeground(GigaContantsUI.CAR_PANEL_TEXT);
			_lblCor.setFont(ROBOTO_12);
			_lblCor.setHorizontalAlignment(JLabel.CENTER);
		}
		return _lblCor;
	}

	/**
	 * @return the carPanelControl
	 */
	public CarPanelControl getCarPanelControl() {
		if (_carPanelControl == null) {
			// Created on first call with this panel, so the controller exists only once someone
			// asks for it.
			_carPanelControl = new CarPanelControl(this);
		}
		return _carPanelControl;
	}

}
