/*
 * Builds a fixed-size 2 x 2 panel of square icon buttons that start four synchronisation
 * functions, placed just below and to the right of the menu button passed in. The constructor
 * stores the frame and that button, and only then does initialize() size, colour and position the
 * panel. initialize() then adds each button through a lazy getter that creates it once and returns
 * the same instance afterwards. Every button uses the shared ColorMenuButtonListener singleton for
 * mouse events. Actions go to one SyncronizeMenuPanelControl built from the frame on first use,
 * and each button has its own action command string.
 */
package com.brivonix.giga.gui.menu;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.control.SyncronizeMenuPanelControl;
import com.brivonix.giga.gui.util.ColorMenuButtonListener;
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
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SyncronizeMenuPanel extends JPanel {
	private JFrame _frame = null;
	private JButton _btnSyncronizeMenu = null;

	private JButton _btnSyncronizeAll = null;
	private JButton _btnSyncronizeUsers = null;
	private JButton _btnSyncronizeControllers = null;
	private JButton _btnSyncronizeHierarchies = null;

	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);
	private SyncronizeMenuPanelControl _syncronizeMenuPanelControl = null;

	/**
	 * btnFile is kept as the button this panel hangs under. It is stored before initialize()
	 * because the position is computed from it, so a null button throws there.
	 */
	public SyncronizeMenuPanel(JFrame frame, JButton btnFile) {
		_frame = frame;
		_btnSyncronizeMenu = btnFile;
		initialize();
	}

	private void initialize() {
		// Set by hand: two 125-pixel cells plus insets of 10+10+1+10 make 281 pixels in each
		// direction, which fits the 283 x 281 size.
		setSize(283, 281);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);
		// Taken once from the button's current bounds. A button at x=330, y=0 with height 50 gives
		// (340, 60). The panel keeps that spot even if the button later moves.
		setLocation(_btnSyncronizeMenu.getX() + 10, _btnSyncronizeMenu.getY() + _btnSyncronizeMenu.getHeight() + 10);
		GridBagConstraints gbc = new GridBagConstraints();
		// Grid coordinates, not the order of the add calls, decide placement: controllers
		// top-left, users top-right, hierarchies bottom-left and the all button bottom-right.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10, 10, 10, 10);
		this.add(getBtnSyncronizeControllers(), gbc);

		gbc.gridx = 1;
		// The inner edge gets only 1 pixel, so the gap between columns is 10 + 1 = 11. The same
		// applies between rows below.
		gbc.insets = new Insets(10, 1, 10, 10);
		this.add(getBtnSyncronizeUsers(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 10, 10, 10);
		this.add(getBtnSyncronizeHierarchies(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = new Insets(1, 1, 10, 10);
		this.add(getBtnSyncronizeAll(), gbc);

	}

	public JButton getBtnSyncronizeAll() {
		if (_btnSyncronizeAll == null) {
			_btnSyncronizeAll = new JButton();
			_btnSyncronizeAll.setName("function_all_sync");
			// The name and the command share one string; the command is what the control receives
			// in each ActionEvent.
			_btnSyncronizeAll.setActionCommand("function_all_sync");
			_btnSyncronizeAll.setText(BundleUtil.getString("ipass.menu.syncronize.btn.all"));
			_btnSyncronizeAll.setForeground(Color.WHITE);
			_btnSyncronizeAll.setFont(ROBOTO_11);
			// If this image is absent from the classpath, getResource gives null and ImageIcon
			// throws a NullPointerException, so the panel cannot be built.
			_btnSyncronizeAll.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-all.png")));
			_btnSyncronizeAll.setFocusable(false);
			_btnSyncronizeAll.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeAll.setVerticalTextPosition(SwingConstants.BOTTOM);
			// The text goes below the icon, centred horizontally.
			_btnSyncronizeAll.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeAll.setPreferredSize(new Dimension(125, 125));
			// The themed fill is off but the button stays opaque, so the flat BTN_MENU colour is
			// what shows.
			_btnSyncronizeAll.setContentAreaFilled(false);
			_btnSyncronizeAll.setOpaque(true);
			// One shared listener instance across all panels that call getInstance(), unlike the
			// action control, which belongs to this panel.
			_btnSyncronizeAll.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeAll.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeAll;
	}

	public JButton getBtnSyncronizeUsers() {
		if (_btnSyncronizeUsers == null) {
			_btnSyncronizeUsers = new JButton();
			_btnSyncronizeUsers.setName("function_user_sync");
			_btnSyncronizeUsers.setActionCommand("function_user_sync");
			_btnSyncronizeUsers.setText(BundleUtil.getString("ipass.menu.syncronize.btn.user"));
			_btnSyncronizeUsers.setForeground(Color.WHITE);
			_btnSyncronizeUsers.setFont(ROBOTO_11);
			_btnSyncronizeUsers.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-users.png")));
			_btnSyncronizeUsers.setFocusable(false);
			_btnSyncronizeUsers.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeUsers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeUsers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeUsers.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeUsers.setContentAreaFilled(false);
			_btnSyncronizeUsers.setOpaque(true);
			_btnSyncronizeUsers.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeUsers.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeUsers;
	}

	public JButton getBtnSyncronizeControllers() {
		if (_btnSyncronizeControllers == null) {
			_btnSyncronizeControllers = new JButton();
			_btnSyncronizeControllers.setForeground(Color.WHITE);
			_btnSyncronizeControllers.setFont(ROBOTO_11);
			_btnSyncronizeControllers.setName("function_controller_sync");
			_btnSyncronizeControllers.setActionCommand("function_controller_sync");
			_btnSyncronizeControllers.setText(BundleUtil.getString("ipass.menu.syncronize.btn.controller"));
			_btnSyncronizeControllers.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-controllers.png")));
			_btnSyncronizeControllers.setFocusable(false);
			_btnSyncronizeControllers.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeControllers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeControllers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeControllers.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeControllers.setContentAreaFilled(false);
			_btnSyncronizeControllers.setOpaque(true);
			_btnSyncronizeControllers.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeControllers.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeControllers;
	}

	public JButton getBtnSyncronizeHierarchies() {
		if (_btnSyncronizeHierarchies == null) {
			_btnSyncronizeHierarchies = new JButton();
			_btnSyncronizeHierarchies.setForeground(Color.WHITE);
			_btnSyncronizeHierarchies.setFont(ROBOTO_11);
			_btnSyncronizeHierarchies.setName("function_access_profile_sync");
			// The command reaching the control is "function_access_profile_sync", so handling for
			// this button has to match that exact string.
			_btnSyncronizeHierarchies.setActionCommand("function_access_profile_sync");
			_btnSyncronizeHierarchies.setText(BundleUtil.getString("ipass.menu.syncronize.btn.hierarchy"));
			_btnSyncronizeHierarchies.setIcon(new ImageIcon(getClass().getResource("/images/sin-sync-hierarchy.png")));
			_btnSyncronizeHierarchies.setFocusable(false);
			_btnSyncronizeHierarchies.setBackground(GigaContantsUI.BTN_MENU);
			_btnSyncronizeHierarchies.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSyncronizeHierarchies.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSyncronizeHierarchies.setPreferredSize(new Dimension(125, 125));
			_btnSyncronizeHierarchies.setContentAreaFilled(false);
			_btnSyncronizeHierarchies.setOpaque(true);
			_btnSyncronizeHierarchies.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSyncronizeHierarchies.addActionListener(getSyncronizeMenuPanelControl());
		}
		return _btnSyncronizeHierarchies;
	}

	public SyncronizeMenuPanelControl getSyncronizeMenuPanelControl() {
		if (_syncronizeMenuPanelControl == null) {
			// Casts to MainFrame, so a frame of any other type throws a ClassCastException on the
			// first button getter call during construction.
			_syncronizeMenuPanelControl = new SyncronizeMenuPanelControl((MainFrame) _frame);
		}
		return _syncronizeMenuPanelControl;
	}

}
