/*
 * Lays out four status legend labels, each with an icon, bundle text and a tooltip, in a
 * two-by-two grid. The constructor adds them through getters that build each label on the first
 * call and return the cached instance afterwards.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Painel que representa a legenda da tela de Controle de Acesso, com as imagens
 * representativas do status do controlador e a respectiva descrição ao lado,
 * podendo haver mais de uma imagem.
 */
public class CaptionPanel extends JPanel {

	private static final long serialVersionUID = -6945298423748070139L;

	private JLabelGiga _updatedController = null;

	private JLabelGiga _outdatedController = null;

	private JLabelGiga _controllerOffline = null;

	private JLabelGiga _notInformation = null;

	public CaptionPanel() {

		setLayout(new GridBagLayout());

		// Minimum and preferred size are fixed at 20 by 40 whatever the labels' text.
		setMinimumSize(new Dimension(20, 40));
		
		setPreferredSize(new Dimension(20, 40));

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 0;

		gbc.weighty = 0.0;

		gbc.anchor = GridBagConstraints.LINE_START;

		// Top-left cell, anchored at the line start with no horizontal weight or fill.
		add(getUpdatedController(), gbc);

		gbc.gridy = 1;

		// Weight 1 gives column 0 a share of spare width, and because gbc is reused, HORIZONTAL
		// fill stays in force for every later add.
		gbc.weightx = 1.0;

		gbc.fill = GridBagConstraints.HORIZONTAL;

		add(getControllerOffline(), gbc);

		// Only anchor, position and weightx change here; fill is still HORIZONTAL, so the
		// top-right label also stretches across its cell.
		gbc.anchor = GridBagConstraints.CENTER;

		gbc.gridy = 0;

		gbc.gridx = 1;

		gbc.weightx = 0.0;

		add(getNotInformation(), gbc);

		gbc.gridy = 1;

		gbc.fill = GridBagConstraints.HORIZONTAL;

		// Column 1 now also has weight 1; GridBagLayout takes the largest weightx in each column,
		// so spare width is split evenly between the two columns.
		gbc.weightx = 1.0;

		add(getOutdatedController(), gbc);
	}

	/**
	 * A missing icon resource makes getResource return null and the ImageIcon constructor throw,
	 * so the panel cannot be built.
	 */
	public JLabelGiga getUpdatedController() {

		if (_updatedController == null) {

			_updatedController = new JLabelGiga();

			_updatedController.setText(BundleUtil
					.getString("ipass.label.caption.updated"));

			_updatedController.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-verde.png")));

			_updatedController.setToolTipText(BundleUtil
					.getString("ipass.tooltip.caption.updated"));

			// Non-opaque, so the panel's background shows behind the label.
			_updatedController.setOpaque(false);
		}

		return _updatedController;
	}

	public JLabelGiga getOutdatedController() {

		if (_outdatedController == null) {

			_outdatedController = new JLabelGiga();

			_outdatedController.setText(BundleUtil
					.getString("ipass.label.caption.outdated"));

			_outdatedController.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-warning.png")));

			_outdatedController.setToolTipText(BundleUtil
					.getString("ipass.tooltip.caption.outdated"));

			_outdatedController.setOpaque(false);
		}

		return _outdatedController;
	}

	public JLabelGiga getControllerOffline() {

		if (_controllerOffline == null) {

			_controllerOffline = new JLabelGiga();

			_controllerOffline.setText(BundleUtil
					.getString("ipass.label.caption.offline"));

			_controllerOffline.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-vermelho.png")));

			_controllerOffline.setToolTipText(BundleUtil
					.getString("ipass.tooltip.caption.offline"));

			_controllerOffline.setOpaque(false);
		}

		return _controllerOffline;
	}

	public JLabelGiga getNotInformation() {

		if (_notInformation == null) {

			_notInformation = new JLabelGiga();

			_notInformation.setText(BundleUtil
					.getString("ipass.label.caption.not.information"));

			_notInformation.setIcon(new ImageIcon(getClass().getResource(
					"/images/por-gray.png")));

			_notInformation.setToolTipText(BundleUtil
					.getString("ipass.tooltip.caption.not.information"));

			_notInformation.setOpaque(false);
		}

		return _notInformation;
	}

}
