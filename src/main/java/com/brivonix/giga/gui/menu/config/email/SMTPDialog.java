/*
 * Builds a modal, fixed-size dialog for SMTP settings laid out in two grid rows. The first row is
 * a panel of labelled inputs: server, user, password, port with TLS and SSL checkboxes, sender
 * email, and a checkbox to disable SMTP. The second row holds a save/cancel panel. Every component
 * is created lazily by its getter and cached in its field, so each getter returns the same
 * instance on every call. getPanelSMTP places the components by calling those getters. The class
 * itself registers no listeners; its public getters expose the inputs and the save/cancel panel to
 * other code.
 */
package com.brivonix.giga.gui.menu.config.email;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JCheckBoxGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JPasswordFieldGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class responsible for creating gui to SMTP settings.
 */
public class SMTPDialog extends JDialog {

	private static final long serialVersionUID = -4559327023452741489L;

	private JPanel _panelSMTP = null;

	private JLabelTitleGiga _titleSmtp = null;

	private JLabelGiga _labelSTMP = null;

	private JTextFieldGiga _fieldSTMP = null;

	private JLabelGiga _labelUser = null;

	private JTextFieldGiga _fieldUser = null;

	private JLabelGiga _labelPassword = null;

	private JPasswordFieldGiga _fieldPassword = null;

	private JLabelGiga _labelPort = null;

	private IntegerJTextFieldGiga _fieldPort = null;

	private JLabelGiga _labelEmail = null;

	private JTextFieldGiga _fieldEmail = null;

	private JPanelSaveCancelGiga _panelSaveCancel = null;

	private JCheckBoxGiga _checkSSL = null;

	private JCheckBoxGiga _checkTLS = null;
	
	private JCheckBoxGiga _checkDisableSMTP = null;

	/**
	 * Holds the owner cast to MainFrame, so the constructor requires a MainFrame owner or it
	 * throws ClassCastException. It is used to centre the dialog.
	 */
	private MainFrame _mainFrame = null;

	public SMTPDialog(JFrame owner) {
		super(owner);
		_mainFrame = (MainFrame) owner;
		// The content pane background is set before init adds the panels, which paint their own
		// BACKGROUND_PANEL colour.
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		init();
	}

	/**
	 * Method to load screen elements.
	 */
	private void init() {
		setSize(420, 455);
		setTitle(BundleUtil.getString("ipass.smtp.dialog.title"));
		getContentPane().setLayout(new GridBagLayout());
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Centring comes after setSize, so the position is worked out from the final 420 by 455
		// size.
		setLocationRelativeTo(_mainFrame);
		setResizable(false);
		// As a modal dialog, setVisible(true) blocks the caller until the dialog is closed or
		// disposed.
		setModal(true);

		// One constraints object is reused, so any value not reset carries over to the next
		// component added.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(20, 20, 0, 20);
		// The settings panel takes row 0, fills both directions with weight 1, and has 20 pixel
		// gaps on top and sides but none below.
		getContentPane().add(getPanelSMTP(), gbc);

		gbc.insets = new Insets(20, 20, 20, 20);
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.LAST_LINE_END;
		// JDialog.add forwards to the content pane, so this panel joins the same GridBagLayout in
		// row 1 with 20 pixel insets on every side.
		add(getPanelSaveCancel(), gbc);
	}

	public JPanel getPanelSMTP() {
		if (_panelSMTP == null) {
			_panelSMTP = new JPanel();
			_panelSMTP.setMinimumSize(new Dimension(370, 320));
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Only row 0 gets an explicit weight. The four columns get minimum widths of 10, 30,
			// 70 and 70 pixels, which the label, field and checkbox spans below rely on.
			gridBagLayout.rowWeights = new double[] { 0.0 };
			gridBagLayout.columnWidths = new int[] { 10, 30, 70, 70 };
			_panelSMTP.setLayout(gridBagLayout);
			_panelSMTP.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			_panelSMTP.setOpaque(true);
			_panelSMTP.setBorder(GigaContantsUI.MARGIN_BORDER);

			GridBagConstraints gbc = new GridBagConstraints();

			gbc.insets = new Insets(10, 0, 0, 0);
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;
			gbc.fill = GridBagConstraints.NONE;
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.gridwidth = 4;
			gbc.weightx = 1.0;
			// These insets replace the previous ones and carry over to rows 1 to 5, leaving 10
			// pixels below each row.
			gbc.insets = new Insets(0, 0, 10, 0);
			_panelSMTP.add(getTitleSmtp(), gbc);

			// From row 1 each label sits in column 0 with width 1, and each text field spans
			// columns 1 to 3.
			gbc.anchor = GridBagConstraints.BASELINE;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.gridy = 1;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getLabelSTMP(), gbc);

			gbc.gridy = 1;
			gbc.gridx = 1;
			gbc.gridwidth = 3;
			gbc.weightx = 0.7;
			_panelSMTP.add(getFieldSTMP(), gbc);

			gbc.gridy = 2;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getLabelUser(), gbc);

			gbc.gridy = 2;
			gbc.gridx = 1;
			gbc.gridwidth = 3;
			gbc.weightx = 0.7;
			_panelSMTP.add(getFieldUser(), gbc);

			gbc.gridy = 3;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getLabelPassword(), gbc);

			gbc.gridy = 3;
			gbc.gridx = 1;
			gbc.gridwidth = 3;
			gbc.weightx = 0.7;
			_panelSMTP.add(getFieldPassword(), gbc);

			gbc.gridy = 4;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.weightx = 0.1;
			_panelSMTP.add(getLabelPort(), gbc);

			// Row 4 is split across the grid: the port field in column 1, TLS in column 2 and SSL
			// in column 3, with weights 0.1, 0.5, 0.2 and 0.2 across the row.
			gbc.gridy = 4;
			gbc.gridx = 1;
			gbc.weightx = 0.5;
			gbc.gridwidth = 1;
			_panelSMTP.add(getFieldPort(), gbc);

			gbc.gridy = 4;
			gbc.gridx = 2;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getCheckTLS(), gbc);

			gbc.gridy = 4;
			gbc.gridx = 3;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getCheckSSL(), gbc);

			gbc.gridy = 5;
			gbc.gridx = 0;
			gbc.gridwidth = 1;
			gbc.weightx = 0.2;
			_panelSMTP.add(getLabelEmail(), gbc);

			gbc.gridy = 5;
			gbc.gridx = 1;
			gbc.gridwidth = 3;
			gbc.weightx = 0.7;
			_panelSMTP.add(getFieldEmail(), gbc);
			
			// The insets are zeroed and the disable checkbox spans all four columns in the last
			// row.
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.gridy = 6;
			gbc.gridx = 0;
			gbc.gridwidth = 4;
			gbc.weightx = 1;
			_panelSMTP.add(getCheckDisableSMTP(), gbc);
		}

		return _panelSMTP;
	}

	public JLabelTitleGiga getTitleSmtp() {
		if (_titleSmtp == null) {
			_titleSmtp = new JLabelTitleGiga();
			_titleSmtp.setText(BundleUtil.getString("ipass.smtp.dialog.panel.stmp.title"));
			_titleSmtp.setSize(35, 35);
		}
		return _titleSmtp;
	}

	public JLabelGiga getLabelSTMP() {
		if (_labelSTMP == null) {
			_labelSTMP = new JLabelGiga();
			_labelSTMP.setText(BundleUtil.getString("ipass.smtp.dialog.label.smtp"));
		}
		return _labelSTMP;
	}

	public JTextFieldGiga getFieldSTMP() {
		if (_fieldSTMP == null) {
			_fieldSTMP = new JTextFieldGiga();
			// Each field is tied to its label through the label's getter, so the label exists even
			// if the field getter runs first.
			_fieldSTMP.setLabelComponent(getLabelSTMP());
		}
		return _fieldSTMP;
	}

	public JLabelGiga getLabelUser() {
		if (_labelUser == null) {
			_labelUser = new JLabelGiga();
			_labelUser.setText(BundleUtil.getString("ipass.smtp.dialog.label.user"));
		}
		return _labelUser;
	}

	public JTextFieldGiga getFieldUser() {
		if (_fieldUser == null) {
			_fieldUser = new JTextFieldGiga();
			_fieldUser.setLabelComponent(getLabelUser());
		}
		return _fieldUser;
	}

	public JLabelGiga getLabelPassword() {
		if (_labelPassword == null) {
			_labelPassword = new JLabelGiga();
			_labelPassword.setText(BundleUtil.getString("ipass.smtp.dialog.label.password"));
		}
		return _labelPassword;
	}

	public JPasswordFieldGiga getFieldPassword() {
		if (_fieldPassword == null) {
			_fieldPassword = new JPasswordFieldGiga();
			_fieldPassword.setLabelComponent(getLabelPassword());
		}
		return _fieldPassword;
	}

	public JLabelGiga getLabelEmail() {
		if (_labelEmail == null) {
			_labelEmail = new JLabelGiga(BundleUtil.getString("ipass.smtp.dialog.label.email"));
		}
		return _labelEmail;
	}

	public JTextFieldGiga getFieldEmail() {
		if (_fieldEmail == null) {
			_fieldEmail = new JTextFieldGiga();
			_fieldEmail.setLabelComponent(getLabelEmail());
		}
		return _fieldEmail;
	}

	public JCheckBoxGiga getCheckTLS() {
		if (_checkTLS == null) {
			_checkTLS = new JCheckBoxGiga(BundleUtil.getString("ipass.smtp.dialog.label.tls"));
		}
		return _checkTLS;
	}

	public JCheckBoxGiga getCheckSSL() {
		if (_checkSSL == null) {
			_checkSSL = new JCheckBoxGiga(BundleUtil.getString("ipass.smtp.dialog.label.ssl"));
		}
		return _checkSSL;
	}

	public JLabelGiga getLabelPort() {
		if (_labelPort == null) {
			_labelPort = new JLabelGiga(BundleUtil.getString("ipass.smtp.dialog.label.port"));
		}
		return _labelPort;
	}

	public IntegerJTextFieldGiga getFieldPort() {
		if (_fieldPort == null) {
			// The arguments 5 and 65535L match the digit count and value of the largest TCP port
			// number.
			_fieldPort = new IntegerJTextFieldGiga(5, 65535L);
			_fieldPort.setLabelComponent(getLabelPort());
		}
		return _fieldPort;
	}

	public JCheckBoxGiga getCheckDisableSMTP() {
		if (_checkDisableSMTP == null) {
			// The checkbox text comes from the bundle key for disabling SMTP; its state is only
			// read through this getter.
			_checkDisableSMTP = new JCheckBoxGiga(BundleUtil.getString("ipass.smtp.dialog.check.disable.stmp"));
		}
		return _checkDisableSMTP;
	}

	public JPanelSaveCancelGiga getPanelSaveCancel() {
		if (_panelSaveCancel == null) {
			// Created once and placed in row 1 by init.
			_panelSaveCancel = new JPanelSaveCancelGiga();
		}
		return _panelSaveCancel;
	}
}
