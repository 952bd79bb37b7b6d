package com.brivonix.giga.gui.menu.help;

import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

/**
 * The dialog is owned by the main frame but is never made visible here, so whoever creates it must
 * call setVisible.
 */
public class AboutDialog extends JDialog {

	/** Serial Version UID */
	private static final long serialVersionUID = -693702855571462061L;
	/** About logo */
	private JLabelGiga _labelLogo = null;
	/** About software name */
	private JLabelGiga _labelSWName = null;
	/** About software version */
	private JLabelGiga _labelVersion = null;
	/** About link URL */
	private JLabelGiga _labelURL = null;
	/** About copyright */
	private JLabelGiga _labelCopyright = null;
	/** About partner */
	private JLabelGiga _labelPartner = null;
	/** About all rights reserved */
	private JLabelGiga _labelAllRights = null;

	/**
	 * Constructor
	 * @param frame frame
	 */
	public AboutDialog(MainFrame frame) {
		super(frame);
		setTitle(BundleUtil.getString("ipass.about.dialog.title"));
		// The size is set before init so that setLocationRelativeTo(null) there centres the whole
		// 662 by 378 window on the screen; centring a window that still has zero size would put
		// its corner at the centre instead.
		setSize(662, 378);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		init();
	}

	/**
	 * Init method
	 */
	private void init() {
		setLocationRelativeTo(null);
		setLayout(new GridBagLayout());
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		// One constraints object is reused for every row because GridBagLayout copies the
		// constraints on add, so later changes to gridy and insets do not alter labels already
		// added.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(20, 0, 20, 0);
		add(getLabelLogo(), gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(20, 0, 0, 0);
		add(getLabelSWName(), gbc);
		gbc.gridy = 2;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getLabelVersion(), gbc);
		gbc.gridy = 3;
		add(getLabelURL(), gbc);
		gbc.gridy = 4;
		gbc.insets = new Insets(10, 0, 0, 0);
		add(getLabelCopyright(), gbc);
		gbc.gridy = 5;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(getLabelPartner(), gbc);
		gbc.gridy = 6;
		add(getLabelAllRights(), gbc); 
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelLogo() {
		// The label is created on the first call only; every later call, including the one from
		// init, returns the same instance.
		if(_labelLogo == null){
			_labelLogo = new JLabelGiga(GigaContantsUI.LOGO);
			_labelLogo.setOpaque(false);
		}
		return _labelLogo;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelSWName() {
		if(_labelSWName == null){
			_labelSWName = new JLabelGiga();
			_labelSWName.setText(BundleUtil.getString("ipass.about.label.sw.name"));
			_labelSWName.setOpaque(false);
			_labelSWName.setForeground(GigaContantsUI.GREEN_GIGA_OPAQUE);
			_labelSWName.setFont(GigaContantsUI.FONT_GIGA_ABOUT_14);
		}
		return _labelSWName;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelVersion() {
		if(_labelVersion == null){
			_labelVersion = new JLabelGiga();
			// The version text is shown in upper case, so a bundle value of "version 2.1" would
			// read "VERSION 2.1".
			_labelVersion.setText(BundleUtil.getString("ipass.version").toUpperCase());
			_labelVersion.setOpaque(false);
			_labelVersion.setForeground(GigaContantsUI.GREEN_GIGA_OPAQUE);
			_labelVersion.setFont(GigaContantsUI.FONT_GIGA_ABOUT_14);
			_labelVersion.setAlignmentX(JLabelGiga.CENTER_ALIGNMENT);
		}
		return _labelVersion;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelURL() {
		if(_labelURL == null){
			_labelURL = new JLabelGiga();
			_labelURL.setText(BundleUtil.getString("ipass.about.label.site"));
			_labelURL.setOpaque(false);
			_labelURL.setFont(GigaContantsUI.FONT_GIGA_ABOUT_12);
			_labelURL.setForeground(Color.LIGHT_GRAY);
		}
		return _labelURL;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelCopyright() {
		// No foreground is set here, unlike the name, version, URL and partner labels, so this
		// label keeps the colour JLabelGiga gives it.
		if(_labelCopyright == null){
			_labelCopyright = new JLabelGiga();
			_labelCopyright.setText(BundleUtil.getString("ipass.about.label.copyright"));
			_labelCopyright.setOpaque(false);
			_labelCopyright.setFont(GigaContantsUI.FONT_GIGA_ABOUT_12);
		}
		return _labelCopyright;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelPartner() {
		if(_labelPartner == null){
			_labelPartner = new JLabelGiga();
			_labelPartner.setText(BundleUtil.getString("ipass.about.label.partner"));
			_labelPartner.setOpaque(false);
			_labelPartner.setFont(GigaContantsUI.FONT_GIGA_ABOUT_12);
			_labelPartner.setForeground(Color.LIGHT_GRAY); 
		}
		return _labelPartner;
	}

	/**
	 * Return the JLabelGiga instance
	 * @return JLabelGiga instance
	 */
	public JLabelGiga getLabelAllRights() {
		if(_labelAllRights == null){
			_labelAllRights = new JLabelGiga();
			_labelAllRights.setText(BundleUtil.getString("ipass.about.label.all.rights"));
			_labelAllRights.setOpaque(false);
			_labelAllRights.setFont(GigaContantsUI.FONT_GIGA_ABOUT_12);
		}
		return _labelAllRights;
	}
}
