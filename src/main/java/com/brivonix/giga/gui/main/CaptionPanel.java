/*
 * Builds a small legend panel of four labels, each pairing a bundle-localised caption and tooltip
 * with an icon image loaded from the classpath. The constructor lays them out in a two-by-two
 * GridBagLayout grid: updated and offline in column 0, not-information and outdated in column 1.
 * Each getter creates its label on first call and returns that same instance afterwards, so the
 * constructor's own calls are what build them.
 */
package com.brivonix.giga.gui.main;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CaptionPanel extends JPanel {

	private static final long serialVersionUID = -6945298423748070139L;	

	/**
	 * Every label starts null and is built on demand by its getter.
	 */
	private JLabelGiga _updatedController = null;
	private JLabelGiga _outdatedController = null;	
	private JLabelGiga _controllerOffline = null;
	private JLabelGiga _notInformation = null; 
	
	public CaptionPanel() {
		setLayout(new GridBagLayout());
		setMinimumSize(new Dimension(20, 40));
		setPreferredSize(new Dimension(20, 40));
		
		GridBagConstraints gbc = new GridBagConstraints();
		// weighty stays 0 throughout, so rows never grow vertically when the panel is taller than
		// needed.
		gbc.gridx=0;gbc.gridy=0;gbc.weighty=0;
		gbc.anchor = GridBagConstraints.LINE_START;
		add(getUpdatedController(), gbc);
		
		// GridBagLayout copies the constraints on add, so reusing gbc is fine; here anchor
		// LINE_START carries over while weightx=1 lets column 0 take spare width.
		gbc.gridy=1;gbc.weightx=1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(getControllerOffline(), gbc);
		
		gbc.anchor = GridBagConstraints.CENTER;
		// Top-right cell: weightx goes back to 0, but fill HORIZONTAL from the previous cell is
		// still in effect.
		gbc.gridy=0; gbc.gridx=1; gbc.weightx=0;
		add(getNotInformation(), gbc);
		
		// Bottom-right cell; weightx=1 gives column 1 a share of spare width too, so both columns
		// split extra space.
		gbc.gridy=1; gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx=1;
		add(getOutdatedController(), gbc);
	}

	/**
	 * Lazily creates the label; text, icon and tooltip are set only on that first call.
	 */
	public JLabelGiga getUpdatedController() {
		if(_updatedController==null) {
			_updatedController = new JLabelGiga();
			_updatedController.setText(BundleUtil.getString("ipass.label.caption.updated"));
			_updatedController.setIcon(new ImageIcon(getClass().getResource("/images/por-verde.png")));
			_updatedController.setToolTipText(BundleUtil.getString("ipass.tooltip.caption.updated"));
			// Non-opaque so the panel's own background shows behind the text.
			_updatedController.setOpaque(false);
		}
		return _updatedController;
	}

	public JLabelGiga getOutdatedController() {
		if(_outdatedController==null) {
			_outdatedController = new JLabelGiga();
			_outdatedController.setText(BundleUtil.getString("ipass.label.caption.outdated"));
			_outdatedController.setIcon(new ImageIcon(getClass().getResource("/images/por-warning.png")));
			_outdatedController.setToolTipText(BundleUtil.getString("ipass.tooltip.caption.outdated"));
			_outdatedController.setOpaque(false);
		}
		return _outdatedController;
	}
	
	public JLabelGiga getControllerOffline() {
		if(_controllerOffline==null) {
			_controllerOffline = new JLabelGiga();
			_controllerOffline.setText(BundleUtil.getString("ipass.label.caption.offline"));
			_controllerOffline.setIcon(new ImageIcon(getClass().getResource("/images/por-vermelho.png")));
			_controllerOffline.setToolTipText(BundleUtil.getString("ipass.tooltip.caption.offline"));
			_controllerOffline.setOpaque(false);
		}
		return _controllerOffline;
	}

	public JLabelGiga getNotInformation() {
		if(_notInformation==null) {
			_notInformation = new JLabelGiga();
			_notInformation.setText(BundleUtil.getString("ipass.label.caption.not.information"));
			_notInformation.setIcon(new ImageIcon(getClass().getResource("/images/por-gray.png")));
			_notInformation.setToolTipText(BundleUtil.getString("ipass.tooltip.caption.not.information"));
			_notInformation.setOpaque(false);
		}
		return _notInformation;
	}	
}
