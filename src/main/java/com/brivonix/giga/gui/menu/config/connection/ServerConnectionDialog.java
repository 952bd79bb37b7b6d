/*
 * Builds a modal dialog for choosing how to reach the server, either by IP address and port or by
 * DNS name, using two grouped radio buttons with Save and Cancel below. Each component is created
 * by its getter on first call and cached in a field, so the layout code and other callers share
 * the same instances. All buttons report to one ServerConnectionDialogControl, created on first
 * request with this dialog and the main frame, which receives the IP, DNS, SAVE and CANCEL action
 * commands.
 */
package com.brivonix.giga.gui.menu.config.connection;

import com.brivonix.giga.custom.ui.IntegerJTextFieldGiga;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.JLabelTitleGiga;
import com.brivonix.giga.custom.ui.JPanelSaveCancelGiga;
import com.brivonix.giga.custom.ui.JRadioButtonGiga;
import com.brivonix.giga.custom.ui.JTextFieldGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.config.connection.control.ServerConnectionDialogControl;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.TextFieldSize;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ServerConnectionDialog extends JDialog {

	private static final long serialVersionUID = 8310320238234633713L;
	
	private ButtonGroup _buttonGroupConnection = null;
	
	private JRadioButtonGiga _radioIP = null;
	private JTextFieldGiga _textFieldIP = null;
	private JLabelGiga _labelPort = null;
	private IntegerJTextFieldGiga _textFieldPort = null;
	
	private JRadioButtonGiga _radioDNS = null;
	private JTextFieldGiga _textFieldDNS = null;
	
	private JLabelTitleGiga _labelPanelConfig = null;
	private JPanel _panelConnectionConfig = null;
	
	private JPanelSaveCancelGiga _panelSaveCancelGiga = null; 
	
	
	private ServerConnectionDialogControl _serverConnectionDialogControl = null;
	
	
	/**
	 * Set before init runs so the centering and the control both get the owner frame.
	 */
	private MainFrame _mainFrame = null;
	
	/**
	 * The frame must be a MainFrame, or the cast throws ClassCastException.
	 */
	public ServerConnectionDialog(final JFrame frame){
		super(frame);
		_mainFrame = (MainFrame)frame;
		init();
	}
	
	private void init(){
		
		setLayout(new GridBagLayout());
		getContentPane().setBackground(GigaContantsUI.BACKGROUND);
		setModal(true);
		setSize(400, 290);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Centering comes after setSize because setLocationRelativeTo places the dialog from its
		// current size; earlier it would center a zero-size window.
		setLocationRelativeTo(_mainFrame);
		
		setTitle(BundleUtil.getString("ipass.server.connection.dialog.title"));
		
		GridBagConstraints gbc = new GridBagConstraints(); 
		gbc.insets = new Insets(20, 20, 20, 20);  
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		// With weighty left at 0 in both rows, spare height goes to neither row and GridBagLayout
		// keeps the grid centered vertically.
		add(getPanelConnectionConfig(), gbc);
		
		gbc.gridy = 1;
		// The panel's 20-pixel bottom inset plus this 0 top inset leaves a single 20-pixel gap
		// between the two rows.
		gbc.insets = new Insets(0, 20, 20, 20);
		add(getPanelSaveCancelGiga(), gbc);
	}
	
	/**
	 * <p>getPanelConnectionConfig.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	public JPanel getPanelConnectionConfig(){
		if(_panelConnectionConfig == null){
			_panelConnectionConfig = new JPanel();
			_panelConnectionConfig.setLayout(new GridBagLayout());
			_panelConnectionConfig.setBackground(GigaContantsUI.BACKGROUND_PANEL);
			
			// One constraints object is reused for every cell, so each value persists until
			// reassigned: fill BOTH holds everywhere, and gridwidth must return to 1 after the
			// four-column title row.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(10, 10, 0, 10);
			gbc.fill = GridBagConstraints.BOTH;
			
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 4;
			_panelConnectionConfig.add(getLabelTitlePanelConfig(), gbc);
			
			gbc.gridy = 1;
			gbc.gridwidth = 1;
			gbc.weightx = 0.55;
			gbc.insets = new Insets(10, 10, 0, 0);
			_panelConnectionConfig.add(getRadioIP(), gbc);
			
			gbc.gridx = 1;
			gbc.weightx = 0.90;
			// The negative left inset pulls the IP field 10 pixels toward its radio button; the
			// DNS field below uses -5.
			gbc.insets = new Insets(10, -10, 0, 0);
			_panelConnectionConfig.add(getTextFieldIP(), gbc);
			
			gbc.gridx = 2;
			gbc.weightx = 0.03;
			gbc.insets = new Insets(10, 10, 0, 0);
			_panelConnectionConfig.add(getLabelPort(), gbc);
			
			gbc.gridx = 3;
			gbc.weightx = 0.5;
			gbc.insets = new Insets(10, 0, 0, 10);
			_panelConnectionConfig.add(getTextFieldPort(), gbc);
			
			// Row 2 puts the DNS radio under the IP radio and lets its field span the three
			// remaining columns, lining it up with the IP field, port label and port field above.
			gbc.gridx = 0;
			gbc.gridy = 2;
			gbc.weightx = 0.1;
			gbc.insets = new Insets(10, 10, 10, 0);
			_panelConnectionConfig.add(getRadioDNS(), gbc);
			
			gbc.gridx = 1;
			gbc.gridwidth = 3;
			gbc.weightx = 0.9;
			gbc.insets = new Insets(10, -5, 10, 10);
			_panelConnectionConfig.add(getTextFieldDNS(), gbc);
		}
		
		return _panelConnectionConfig;
	}
	
	/**
	 * <p>getLabelTitlePanelConfig.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JLabelTitleGiga} object.
	 */
	public JLabelTitleGiga getLabelTitlePanelConfig() {
		if (_labelPanelConfig == null) {
			_labelPanelConfig = new JLabelTitleGiga();
			// Shares the dialog title's bundle key, so the panel heading and the window title read
			// the same.
			_labelPanelConfig.setText(BundleUtil.getString("ipass.server.connection.dialog.title"));
		}
		return _labelPanelConfig;
	}
	
	/**
	 * <p>getRadioIP.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JRadioButtonGiga} object.
	 */
	public JRadioButtonGiga getRadioIP(){
		if(_radioIP == null){
			_radioIP = new JRadioButtonGiga();
			_radioIP.setText(BundleUtil.getString("ipass.label.config.connection.ip"));
			_radioIP.setActionCommand("IP");
			// The first call here creates the control, during init and before the text fields and
			// the DNS radio exist.
			_radioIP.addActionListener(getServerConnectionDialogControl());
			// Joining the shared group keeps at most one of the IP and DNS choices selected.
			getButtonGroupConnection().add(_radioIP);
		}
		return _radioIP;
	}
	
	/**
	 * <p>getTextFieldIP.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JTextFieldGiga} object.
	 */
	public JTextFieldGiga getTextFieldIP(){
		if(_textFieldIP == null){
			_textFieldIP = new JTextFieldGiga();
			_textFieldIP.setLabelRadioComponent(getRadioIP());
			// 15 is the length of the longest dotted IPv4 text, 255.255.255.255.
			_textFieldIP.setDocument(new TextFieldSize(15));
		}
		return _textFieldIP;
	}
	
	/**
	 * <p>getLabelPort.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JLabelGiga} object.
	 */
	public JLabelGiga getLabelPort(){
		if(_labelPort == null){
			_labelPort = new JLabelGiga();
			_labelPort.setText(BundleUtil.getString("ipass.server.connection.dialog.label.port"));
		}
		return _labelPort;
	}
	
	/**
	 * <p>getTextFieldPort.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.IntegerJTextFieldGiga} object.
	 */
	public IntegerJTextFieldGiga getTextFieldPort(){
		if(_textFieldPort == null){
			// 5 and 65535 are the digit count and the value of the highest TCP port number.
			_textFieldPort = new IntegerJTextFieldGiga(5, 65535L);
			_textFieldPort.setLabelComponent(getLabelPort());
		}
		return _textFieldPort;
	}
	
	/**
	 * <p>getRadioDNS.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JRadioButtonGiga} object.
	 */
	public JRadioButtonGiga getRadioDNS(){
		if(_radioDNS == null){
			_radioDNS = new JRadioButtonGiga();
			_radioDNS.setText(BundleUtil.getString("ipass.label.config.connection.obrigatory.dns"));
			_radioDNS.setActionCommand("DNS");
			_radioDNS.addActionListener(getServerConnectionDialogControl());
			getButtonGroupConnection().add(_radioDNS);
		}
		return _radioDNS;
	}
	
	/**
	 * <p>getTextFieldDNS.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JTextFieldGiga} object.
	 */
	public JTextFieldGiga getTextFieldDNS(){
		if(_textFieldDNS == null){
			_textFieldDNS = new JTextFieldGiga();
			_textFieldDNS.setLabelRadioComponent(getRadioDNS());
		}
		return _textFieldDNS;
	}
	
	/**
	 * <p>getButtonGroupConnection.</p>
	 *
	 * @return a {@link javax.swing.ButtonGroup} object.
	 */
	public ButtonGroup getButtonGroupConnection(){
		if(_buttonGroupConnection == null){
			_buttonGroupConnection = new ButtonGroup();
		}
		return _buttonGroupConnection;
	}
	
	/**
	 * <p>getPanelSaveCancelGiga.</p>
	 *
	 * @return a {@link com.brivonix.giga.custom.ui.JPanelSaveCancelGiga} object.
	 */
	public JPanelSaveCancelGiga getPanelSaveCancelGiga(){
		if(_panelSaveCancelGiga == null){
			_panelSaveCancelGiga = new JPanelSaveCancelGiga();
			// Both buttons go to the same control, which tells them apart by these action
			// commands, as it does for the IP and DNS radios.
			_panelSaveCancelGiga.getButtonCancel().addActionListener(getServerConnectionDialogControl());
			_panelSaveCancelGiga.getButtonCancel().setActionCommand("CANCEL");
			_panelSaveCancelGiga.getButtonSave().addActionListener(getServerConnectionDialogControl());
			_panelSaveCancelGiga.getButtonSave().setActionCommand("SAVE");
		}
		return _panelSaveCancelGiga;
	}
	
	
	/**
	 * <p>Getter for the field <code>serverConnectionDialogControl</code>.</p>
	 *
	 * @return a {@link com.brivonix.giga.gui.menu.config.connection.control.ServerConnectionDialogControl} object.
	 */
	public ServerConnectionDialogControl getServerConnectionDialogControl() {
		// Created once; every getter that registers a listener calls this, so all components share
		// one control.
		if(_serverConnectionDialogControl == null)
			_serverConnectionDialogControl = new ServerConnectionDialogControl(this, _mainFrame);
		return _serverConnectionDialogControl;
	}
	
}
