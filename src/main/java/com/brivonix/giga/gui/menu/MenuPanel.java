/*
 * Builds a single-row menu bar with a logo at the left, five text buttons, a stretching filler and
 * a 50 x 50 icon button pinned to the right edge. The constructor stores the frame and then calls
 * initialize(), which gets every widget from a lazy getter. Each getter creates its widget once
 * and returns that same instance afterwards. All six buttons register one shared MenuPanelControl
 * as both mouse and action listener, and each button carries its own action command string. A
 * login flag is kept only for outside code to read and set.
 */
package com.brivonix.giga.gui.menu;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.menu.control.MenuPanelControl;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MenuPanel extends JPanel {

	private static final long serialVersionUID = -2981494454385520795L;
	private JLabel _labelLogo = null;
	private JButton _buttonSyncronize = null;
	private JButton _buttonConfig = null;
	private JButton _buttonAccess = null;
	private JButton _buttonReports = null;
	private JButton _buttonHelp = null;
	private JButton _btnLoginLogout = null;
	/**
	 * Instance field initializers run before the constructor body, so this font already exists
	 * when initialize() asks the button getters for it.
	 */
	private final Font ROBOTO_16 = FontConstant.getBoldFont(16);
	private JFrame _frame = null;
	private MenuPanelControl _menuPanelControl = null;
	private boolean _isLogin = true;

	public MenuPanel(JFrame frame) {
		// Must be assigned before initialize(), because the first button getter builds the control
		// with _frame; assigning it afterwards would leave the control holding null.
		_frame = frame;
		initialize();
	}

	private void initialize() {
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The same constraints object is reused for every cell, so this 1-pixel right gap carries
		// over to each cell until it is reset to zero for the login button.
		gbc.insets = new Insets(0, 0, 0, 1);
		gbc.fill = GridBagConstraints.VERTICAL;
		this.add(getLabelLogo(), gbc);

		gbc.weighty = 0;
		gbc.gridx = 1;
		this.add(getButtonAccess(), gbc);

		gbc.gridx = 2;
		this.add(getButtonConfig(), gbc);

		gbc.gridx = 3;
		this.add(getButtonReports(), gbc);


		gbc.gridx = 4;
		this.add(getButtonSyncronize(), gbc);

		gbc.gridx = 5;
		this.add(getButtonHelp(), gbc);

	
		// Only the filler column gets horizontal weight, so all extra width goes to it, and the
		// login button stays at the right edge as the window widens.
		gbc.weightx = 1;
		JPanel panel = new JPanel();
		panel.setBackground(GigaContantsUI.LIGHT_GREEN);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 6;
		this.add(panel, gbc);

		// Weight goes back to 0 so the login button keeps its preferred 50-pixel width, and the
		// zero inset lets it touch the panel edge.
		gbc.weightx = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.gridx = 7;
		this.add(getButtonLoginLogout(), gbc);
	}

	public JButton getButtonConfig() {
		// Built only on the first call, so the call from initialize() and any later calls share
		// one button and never attach its listeners twice.
		if (_buttonConfig == null) {
			_buttonConfig = new JButton(BundleUtil.getString("ipass.menu.configuration"));
			_buttonConfig.setActionCommand("CONFIG");
			_buttonConfig.setBackground(GigaContantsUI.LIGHT_GREEN);
			_buttonConfig.setFont(ROBOTO_16);
			_buttonConfig.setForeground(Color.WHITE);
			_buttonConfig.addMouseListener(getMenuPanelControl());
			_buttonConfig.addActionListener(getMenuPanelControl());
			_buttonConfig.setFocusable(false);
			// With the look-and-feel fill off but the button still opaque, Swing paints the plain
			// background colour instead of the themed button face.
			_buttonConfig.setContentAreaFilled(false);
			_buttonConfig.setOpaque(true);
		}
		return _buttonConfig;
	}

	public JButton getButtonSyncronize() {
		if (_buttonSyncronize == null) {
			_buttonSyncronize = new JButton(BundleUtil.getString("ipass.menu.syncronize"));
			_buttonSyncronize.setActionCommand("SYNCRONIZE");
			_buttonSyncronize.setBackground(GigaContantsUI.LIGHT_GREEN);
			_buttonSyncronize.setFont(ROBOTO_16);
			_buttonSyncronize.setForeground(Color.WHITE);
			_buttonSyncronize.addMouseListener(getMenuPanelControl());
			_buttonSyncronize.addActionListener(getMenuPanelControl());
			_buttonSyncronize.setFocusable(false);
			_buttonSyncronize.setContentAreaFilled(false);
			_buttonSyncronize.setOpaque(true);
		}
		return _buttonSyncronize;
	}

	public JButton getButtonAccess() {
		if (_buttonAccess == null) {
			_buttonAccess = new JButton(BundleUtil.getString("ipass.menu.access"));
			_buttonAccess.setActionCommand("ACCESS");
			_buttonAccess.setBackground(GigaContantsUI.LIGHT_GREEN);
			_buttonAccess.setFont(ROBOTO_16);
			_buttonAccess.setForeground(Color.WHITE);
			_buttonAccess.addMouseListener(getMenuPanelControl());
			_buttonAccess.addActionListener(getMenuPanelControl());
			_buttonAccess.setFocusable(false);
			_buttonAccess.setContentAreaFilled(false);
			_buttonAccess.setOpaque(true);
		}
		return _buttonAccess;
	}

	public JButton getButtonReports() {
		if (_buttonReports == null) {
			_buttonReports = new JButton(BundleUtil.getString("ipass.menu.reports"));
			_buttonReports.setActionCommand("REPORT");
			_buttonReports.setBackground(GigaContantsUI.LIGHT_GREEN);
			_buttonReports.setFont(ROBOTO_16);
			_buttonReports.setForeground(Color.WHITE);
			_buttonReports.addMouseListener(getMenuPanelControl());
			_buttonReports.addActionListener(getMenuPanelControl());
			_buttonReports.setFocusable(false);
			_buttonReports.setContentAreaFilled(false);
			_buttonReports.setOpaque(true);
		}
		return _buttonReports;
	}
	
	public JButton getButtonHelp() {
		if (_buttonHelp == null) {
			_buttonHelp = new JButton(BundleUtil.getString("ipass.menu.help"));
			_buttonHelp.setActionCommand("HELP");
			_buttonHelp.setBackground(GigaContantsUI.LIGHT_GREEN);
			_buttonHelp.setFont(ROBOTO_16);
			_buttonHelp.setForeground(Color.WHITE);
			_buttonHelp.addMouseListener(getMenuPanelControl());
			_buttonHelp.addActionListener(getMenuPanelControl());
			_buttonHelp.setFocusable(false);
			_buttonHelp.setContentAreaFilled(false);
			_buttonHelp.setOpaque(true);
		}
		return _buttonHelp;
	}
	

	public JButton getButtonLoginLogout() {
		if (_btnLoginLogout == null) {
			_btnLoginLogout = new JButton();
			_btnLoginLogout.setActionCommand("LOGIN_LOGOUT");
			// getResource returns null when the image is not on the classpath, and ImageIcon then
			// throws a NullPointerException, so a missing file stops the panel from being built.
			ImageIcon icon = new ImageIcon(getClass().getResource("/images/bt-login.png"));
			_btnLoginLogout.setIcon(icon);
			_btnLoginLogout.setBackground(GigaContantsUI.DARK_GREEN);
			_btnLoginLogout.setPreferredSize(new Dimension(50, 50));
			_btnLoginLogout.addMouseListener(getMenuPanelControl());
			_btnLoginLogout.addActionListener(getMenuPanelControl());
			_btnLoginLogout.setFocusable(false);
			_btnLoginLogout.setContentAreaFilled(false);
			_btnLoginLogout.setOpaque(true);
		}
		return _btnLoginLogout;
	}

	public JLabel getLabelLogo() {
		if (_labelLogo == null) {
			_labelLogo = new JLabel(new ImageIcon(getClass().getResource("/images/logo-giga.png")));
			_labelLogo.setOpaque(true);
			_labelLogo.setBackground(GigaContantsUI.DARK_GREEN);
		}
		return _labelLogo;
	}

	public MenuPanelControl getMenuPanelControl() {
		if (_menuPanelControl == null) {
			// Bound to this panel and to whatever _frame holds on the first call; initialize()
			// reaches here only after the constructor has set _frame.
			_menuPanelControl = new MenuPanelControl(this, _frame);
		}
		return _menuPanelControl;
	}

	public boolean isLogin() {
		return _isLogin;
	}

	public void setIsLogin(boolean isLogin) {
		_isLogin = isLogin;
	}

}
