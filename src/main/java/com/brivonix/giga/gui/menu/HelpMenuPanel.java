/*
 * Builds a drop-down panel of three square icon buttons, two in the first row and one in the
 * second, positioned under a help menu button passed in by the caller. The constructor stores the
 * frame and that button, then initialize sizes, places and fills the panel through lazy button
 * getters. Each getter styles its button once and wires it to the mouse listener from
 * ColorMenuButtonListener.getInstance() and to one HelpMenuPanelControl built lazily from the
 * frame.
 */
package com.brivonix.giga.gui.menu;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.control.HelpMenuPanelControl;
import com.brivonix.giga.gui.util.ColorMenuButtonListener;
import com.brivonix.gigautil.util.BundleUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HelpMenuPanel extends JPanel {

	/**
	 * Must be a MainFrame at runtime, since getHelpMenuPanelControl casts it.
	 */
	private JFrame _frame = null;
	private JButton _btnHelpMenu = null;

	private JButton _btnHelp = null;
	private JButton _btnAbout = null;
	private JButton _btnCheckUpdates = null;

	private final Font ROBOTO_12 = FontConstant.getBoldFont(12);

	private HelpMenuPanelControl _helpMenuPanelControl = null;

	public HelpMenuPanel(JFrame frame, JButton btnHelp) {
		this._frame = frame;
		this._btnHelpMenu = btnHelp;
		initialize();
	}

	private void initialize() {

		// The grid needs 281 × 281 (145 + 136 each way); with no weights set, GridBagLayout
		// centres it, splitting the 2 spare pixels of width.
		setSize(283, 281);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);
		// Places the panel 190 px left of the help button and 10 px below it; a button at x=900,
		// y=20, height 40 gives (710, 70). The bounds are read once, here.
		setLocation(_btnHelpMenu.getX() - 190, _btnHelpMenu.getY() + _btnHelpMenu.getHeight() + 10);

		// Reused between adds; GridBagLayout copies the constraints each time.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;

		// Primeira linha

		gbc.insets = new Insets(10, 10, 10, 10);
		add(getBtnHelp(), gbc);

		gbc.gridx = 1;
		// Left inset 1 plus the first cell's right inset 10 gives an 11 px gap between the
		// columns.
		gbc.insets = new Insets(10, 1, 10, 10);
		add(getBtnAbout(), gbc);

		// Segunda linha
		gbc.gridy = 1;
		gbc.gridx = 0;
		// Top inset 1 plus row one's bottom inset 10 gives an 11 px gap between the rows.
		gbc.insets = new Insets(1, 10, 10, 10);
		add(getBtnCheckUpdates(), gbc);

	}

	/**
	 * Lazy getter: the button and its listeners are set up only on the first call, so later calls
	 * return the same instance with no duplicate listeners.
	 */
	public JButton getBtnHelp() {
		if (_btnHelp == null) {
			_btnHelp = new JButton();
			_btnHelp.setText(BundleUtil.getString("ipass.menu.help.btn.help"));
			_btnHelp.setActionCommand("function_help");
			_btnHelp.setForeground(java.awt.Color.WHITE);
			_btnHelp.setFont(ROBOTO_12);
			// A missing image makes getResource return null and ImageIcon throw
			// NullPointerException.
			_btnHelp.setIcon(new ImageIcon(getClass().getResource("/images/aju-help.png")));
			_btnHelp.setFocusable(false);
			_btnHelp.setBackground(GigaContantsUI.BTN_MENU);
			_btnHelp.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnHelp.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnHelp.setPreferredSize(new Dimension(125, 125));
			_btnHelp.setContentAreaFilled(false);
			_btnHelp.setOpaque(true);
			_btnHelp.addMouseListener(ColorMenuButtonListener.getInstance());
			// All three buttons share this control, which receives each button's action command.
			_btnHelp.addActionListener(getHelpMenuPanelControl());
		}
		return _btnHelp;
	}

	public JButton getBtnAbout() {
		if (_btnAbout == null) {
			_btnAbout = new JButton();
			_btnAbout.setText(BundleUtil.getString("ipass.menu.help.btn.about"));
			_btnAbout.setActionCommand("function_about");
			_btnAbout.setForeground(java.awt.Color.WHITE);
			_btnAbout.setFont(ROBOTO_12);
			_btnAbout.setIcon(new ImageIcon(getClass().getResource("/images/aju-about.png")));
			_btnAbout.setFocusable(false);
			_btnAbout.setBackground(GigaContantsUI.BTN_MENU);
			_btnAbout.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnAbout.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnAbout.setPreferredSize(new Dimension(125, 125));
			_btnAbout.setContentAreaFilled(false);
			_btnAbout.setOpaque(true);
			_btnAbout.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnAbout.addActionListener(getHelpMenuPanelControl());
		}
		return _btnAbout;
	}

	public JButton getBtnCheckUpdates() {
		if (_btnCheckUpdates == null) {
			_btnCheckUpdates = new JButton();
			_btnCheckUpdates.setForeground(java.awt.Color.WHITE);
			_btnCheckUpdates.setFont(ROBOTO_12);
			_btnCheckUpdates.setText(BundleUtil.getString("ipass.menu.help.btn.check.update"));
			_btnCheckUpdates.setActionCommand("function_check_update");
			_btnCheckUpdates.setIcon(new ImageIcon(getClass().getResource("/images/aju-check-updates.png")));
			_btnCheckUpdates.setFocusable(false);
			_btnCheckUpdates.setBackground(GigaContantsUI.BTN_MENU);
			_btnCheckUpdates.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnCheckUpdates.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnCheckUpdates.setPreferredSize(new Dimension(125, 125));
			_btnCheckUpdates.setContentAreaFilled(false);
			_btnCheckUpdates.setOpaque(true);
			_btnCheckUpdates.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnCheckUpdates.addActionListener(getHelpMenuPanelControl());
		}
		return _btnCheckUpdates;
	}

	public HelpMenuPanelControl getHelpMenuPanelControl() {
		if (_helpMenuPanelControl == null) {
			// Created once, on the first button getter call during initialize; a frame that is not
			// a MainFrame throws ClassCastException here.
			_helpMenuPanelControl = new HelpMenuPanelControl((MainFrame) _frame);
		}
		return _helpMenuPanelControl;
	}

}
