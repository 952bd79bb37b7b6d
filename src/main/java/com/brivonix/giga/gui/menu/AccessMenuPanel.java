/*
 * Builds a fixed-size, dark green menu panel of nine large icon buttons in two rows and places it
 * just below and to the right of the access button it is given. Each button is created on first
 * call to its getter, which sets its label from the resource bundle, its icon from the classpath
 * and its colours. The getter then attaches the shared mouse listener singleton and a single
 * AccessMenuPanelControl. That control is itself created on first use from the frame passed to the
 * constructor, so every button reports its action command to the same object.
 */
package com.brivonix.giga.gui.menu;

import static com.brivonix.giga.custom.ui.render.GigaContantsUI.BTN_MENU;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.control.AccessMenuPanelControl;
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

public class AccessMenuPanel extends JPanel {

	/**
	 * Kept only to build the control, and must be a MainFrame instance because
	 * getAccessMenuPanelControl casts it.
	 */
	private JFrame _frame = null;
	/**
	 * Read once in initialize to compute this panel's location; the panel does not follow the
	 * button if the button later moves.
	 */
	private JButton _btnAccessMenu = null;

	private JButton _btnUsers = null;
	private JButton _btnGroups = null;
	private JButton _btnVisits = null;
	private JButton _btnBlackList = null;
	private JButton _btnLogHistory = null;

	private JButton _btnExtendVisit = null;
	private JButton _btnHierarchy = null;
	private JButton _btnHierarchy2 = null;
	private JButton _btnTimezone = null;
	private JButton _btnHolidays = null;
	private JButton _btnRoute = null;

	/**
	 * A single listener object for all nine buttons, null until the first button getter asks for
	 * it.
	 */
	private AccessMenuPanelControl _accessMenuPanelControl = null;

	/**
	 * Instance field initialisers run before the constructor body, so both fonts already exist
	 * when initialize calls the getters.
	 */
	private final Font ROBOTO_12 = FontConstant.getBoldFont(12);
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);

	/**
	 * Both arguments must be stored before initialize runs, since it reads the button's bounds
	 * and, through the getters, the frame.
	 */
	public AccessMenuPanel(JFrame frame, JButton btnAccess) {
		_frame = frame;
		_btnAccessMenu = btnAccess;
		initialize();
	}

	private void initialize() {
		// The fixed size matches the grid below: height is row one 10+125+10 plus row two
		// 1+125+10, giving 281. Width is the first column 10+125+10 plus four more at 1+125+10,
		// giving 689, so one pixel is left spare.
		setSize(690, 281);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);

		// getX and getY are relative to the button's parent, so this only lines up if the panel is
		// added to the same container. With a button at x 20, y 5, height 40, the panel lands at
		// 30, 55.
		setLocation(_btnAccessMenu.getX() + 10, _btnAccessMenu.getY() + _btnAccessMenu.getHeight() + 10);

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;

		// Only the first column gets a left inset of 10; later columns use 1, so adjacent buttons
		// sit 10+1 = 11 pixels apart.
		gbc.insets = new Insets(10, 10, 10, 10);
		add(getBtnUsers(), gbc);

		gbc.gridx++;
		gbc.insets = new Insets(10, 1, 10, 10);
		add(getBtnGroups(), gbc);

		gbc.gridx++;
		// The constraints object is reused, so each add keeps the insets last set and only gridx
		// changes between buttons.
		add(getBtnVisits(), gbc);

		gbc.gridx++;
		add(getBtnExtendVisit(), gbc);

		gbc.gridx++;
		add(getBtnBlackList(), gbc);

		// The second row restarts at column 0 and holds four buttons, leaving the fifth column
		// empty. Its top inset of 1 plus row one's bottom inset of 10 gives the same 11-pixel gap
		// vertically.
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 10, 10, 10);
		add(getBtnLogHistory(), gbc);

		gbc.gridx++;
		gbc.insets = new Insets(1, 1, 10, 10);
		add(getBtnHierarchy(), gbc);

		gbc.gridx++;
		add(getBtnTimezone(), gbc);

		gbc.gridx++;
		add(getBtnHolidays(), gbc);
	}

	/**
	 * Each getter follows the same pattern: build and configure the button only while the field is
	 * null, then return the cached instance, so repeated calls never add listeners twice.
	 */
	public JButton getBtnUsers() {
		if (_btnUsers == null) {
			_btnUsers = new JButton();
			_btnUsers.setForeground(Color.WHITE);
			_btnUsers.setName("function_users");
			// The action command carries the same string as the component name, and that string is
			// what the shared control receives in each ActionEvent.
			_btnUsers.setActionCommand("function_users");
			_btnUsers.setText(BundleUtil.getString("ipass.menu.access.btn.user"));
			_btnUsers.setFont(ROBOTO_12);
			// getResource returns null when the image is absent from the classpath, and ImageIcon
			// then fails with a NullPointerException, so every icon path must exist at runtime.
			_btnUsers.setIcon(new ImageIcon(getClass().getResource("/images/ace-users.png")));
			_btnUsers.setBackground(BTN_MENU);
			_btnUsers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnUsers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnUsers.setPreferredSize(new Dimension(125, 125));

			// With the look-and-feel's content area turned off and the component opaque, the plain
			// BTN_MENU background fills the whole 125 by 125 button.
			_btnUsers.setContentAreaFilled(false);
			_btnUsers.setOpaque(true);
			// The listener is a single shared instance, so the same object handles mouse events
			// for every menu button that registers it.
			_btnUsers.addMouseListener(ColorMenuButtonListener.getInstance());
			// Calling the control getter here creates the control on the first button built and
			// reuses it for the rest.
			_btnUsers.addActionListener(getAccessMenuPanelControl());
		}
		return _btnUsers;
	}

	public JButton getBtnGroups() {
		if (_btnGroups == null) {
			_btnGroups = new JButton();
			_btnGroups.setForeground(Color.WHITE);
			_btnGroups.setName("function_groups");
			_btnGroups.setActionCommand("function_groups");
			_btnGroups.setText(BundleUtil.getString("ipass.menu.access.btn.group"));
			_btnGroups.setFont(ROBOTO_12);
			_btnGroups.setIcon(new ImageIcon(getClass().getResource("/images/ace-groups.png")));
			// Non-focusable buttons do not take keyboard focus when clicked, so this one cannot be
			// reached or triggered by focus traversal.
			_btnGroups.setFocusable(false);
			_btnGroups.setBackground(BTN_MENU);
			_btnGroups.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnGroups.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnGroups.setPreferredSize(new Dimension(125, 125));
			_btnGroups.setContentAreaFilled(false);

			_btnGroups.setOpaque(true);
			_btnGroups.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnGroups.addActionListener(getAccessMenuPanelControl());
		}
		return _btnGroups;
	}

	public JButton getBtnVisits() {
		if (_btnVisits == null) {
			_btnVisits = new JButton();
			_btnVisits.setName("function_visits");
			_btnVisits.setActionCommand("function_visits");
			_btnVisits.setText(BundleUtil.getString("ipass.menu.access.btn.visits"));
			_btnVisits.setForeground(Color.WHITE);
			_btnVisits.setFont(ROBOTO_12);
			_btnVisits.setIcon(new ImageIcon(getClass().getResource("/images/ace-visits.png")));
			_btnVisits.setFocusable(false);
			_btnVisits.setBackground(BTN_MENU);
			_btnVisits.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnVisits.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnVisits.setPreferredSize(new Dimension(125, 125));
			_btnVisits.setContentAreaFilled(false);

			_btnVisits.setOpaque(true);
			_btnVisits.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnVisits.addActionListener(getAccessMenuPanelControl());
		}
		return _btnVisits;
	}

	public JButton getBtnBlackList() {
		if (_btnBlackList == null) {
			_btnBlackList = new JButton();
			_btnBlackList.setForeground(Color.WHITE);
			_btnBlackList.setFont(ROBOTO_12);
			_btnBlackList.setName("function_blacklist");
			_btnBlackList.setActionCommand("function_blacklist");
			_btnBlackList.setText(BundleUtil.getString("ipass.menu.access.btn.blackList"));
			_btnBlackList.setIcon(new ImageIcon(getClass().getResource("/images/ace-blacklist.png")));
			_btnBlackList.setFocusable(false);
			_btnBlackList.setBackground(BTN_MENU);
			_btnBlackList.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnBlackList.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnBlackList.setPreferredSize(new Dimension(125, 125));
			_btnBlackList.setContentAreaFilled(false);

			_btnBlackList.setOpaque(true);
			_btnBlackList.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnBlackList.addActionListener(getAccessMenuPanelControl());
		}
		return _btnBlackList;
	}

	public JButton getBtnLogHistory() {
		if (_btnLogHistory == null) {
			_btnLogHistory = new JButton();
			// This button and the extend-visit button use the 11-point font, while the other seven
			// use 12-point.
			_btnLogHistory.setFont(ROBOTO_11);
			_btnLogHistory.setName("function_old_events");
			_btnLogHistory.setActionCommand("function_old_events");
			_btnLogHistory.setText(BundleUtil.getString("ipass.menu.access.btn.old.events"));
			_btnLogHistory.setForeground(Color.WHITE);
			_btnLogHistory.setIcon(new ImageIcon(getClass().getResource("/images/ace-log-history.png")));
			_btnLogHistory.setFocusable(false);
			_btnLogHistory.setBackground(BTN_MENU);
			_btnLogHistory.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnLogHistory.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnLogHistory.setPreferredSize(new Dimension(125, 125));
			_btnLogHistory.setContentAreaFilled(false);

			_btnLogHistory.setOpaque(true);
			_btnLogHistory.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnLogHistory.addActionListener(getAccessMenuPanelControl());
		}
		return _btnLogHistory;
	}

	public JButton getBtnExtendVisit() {
		if (_btnExtendVisit == null) {
			_btnExtendVisit = new JButton();
			// Name and action command differ from the field name here; the control sees only the
			// action command string.
			_btnExtendVisit.setName("function_pending_visits");
			_btnExtendVisit.setActionCommand("function_pending_visits");
			_btnExtendVisit.setText(BundleUtil.getString("ipass.menu.access.btn.visitPendant"));
			_btnExtendVisit.setForeground(Color.WHITE);
			_btnExtendVisit.setFont(ROBOTO_11);
			_btnExtendVisit.setIcon(new ImageIcon(getClass().getResource("/images/ace-extend-visit.png")));
			_btnExtendVisit.setFocusable(false);
			_btnExtendVisit.setBackground(BTN_MENU);
			_btnExtendVisit.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnExtendVisit.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnExtendVisit.setPreferredSize(new Dimension(125, 125));
			_btnExtendVisit.setContentAreaFilled(false);

			_btnExtendVisit.setOpaque(true);
			_btnExtendVisit.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnExtendVisit.addActionListener(getAccessMenuPanelControl());
		}
		return _btnExtendVisit;
	}

	public JButton getBtnHierarchy() {
		if (_btnHierarchy == null) {
			_btnHierarchy = new JButton();
			// This button's action command string does not follow its field name; the string is
			// what the control acts on.
			_btnHierarchy.setName("function_access_profile");
			_btnHierarchy.setActionCommand("function_access_profile");
			_btnHierarchy.setText(BundleUtil.getString("ipass.menu.access.btn.hierarchy"));
			_btnHierarchy.setForeground(Color.WHITE);
			_btnHierarchy.setFont(ROBOTO_12);
			_btnHierarchy.setIcon(new ImageIcon(getClass().getResource("/images/ace-hierarchy.png")));
			_btnHierarchy.setFocusable(false);
			_btnHierarchy.setBackground(BTN_MENU);
			_btnHierarchy.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnHierarchy.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnHierarchy.setPreferredSize(new Dimension(125, 125));
			_btnHierarchy.setContentAreaFilled(false);

			_btnHierarchy.setOpaque(true);
			_btnHierarchy.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnHierarchy.addActionListener(getAccessMenuPanelControl());
		}
		return _btnHierarchy;
	}

	public JButton getBtnTimezone() {
		if (_btnTimezone == null) {
			_btnTimezone = new JButton();
			_btnTimezone.setForeground(Color.WHITE);
			_btnTimezone.setFont(ROBOTO_12);
			_btnTimezone.setName("function_timezone");
			_btnTimezone.setActionCommand("function_timezone");
			_btnTimezone.setText(BundleUtil.getString("ipass.menu.access.btn.timezone"));
			_btnTimezone.setIcon(new ImageIcon(getClass().getResource("/images/ace-timezone.png")));
			_btnTimezone.setFocusable(false);
			_btnTimezone.setBackground(BTN_MENU);
			_btnTimezone.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnTimezone.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnTimezone.setPreferredSize(new Dimension(125, 125));
			_btnTimezone.setContentAreaFilled(false);

			_btnTimezone.setOpaque(true);
			_btnTimezone.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnTimezone.addActionListener(getAccessMenuPanelControl());
		}
		return _btnTimezone;
	}

	public JButton getBtnHolidays() {
		if (_btnHolidays == null) {
			_btnHolidays = new JButton();
			_btnHolidays.setName("function_holiday");
			_btnHolidays.setActionCommand("function_holiday");
			_btnHolidays.setText(BundleUtil.getString("ipass.menu.access.btn.holiday"));
			_btnHolidays.setForeground(Color.WHITE);
			_btnHolidays.setFont(ROBOTO_12);
			_btnHolidays.setIcon(new ImageIcon(getClass().getResource("/images/ace-holiday.png")));
			_btnHolidays.setFocusable(false);
			_btnHolidays.setBackground(BTN_MENU);
			_btnHolidays.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnHolidays.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnHolidays.setPreferredSize(new Dimension(125, 125));
			_btnHolidays.setContentAreaFilled(false);

			_btnHolidays.setOpaque(true);
			_btnHolidays.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnHolidays.addActionListener(getAccessMenuPanelControl());
		}
		return _btnHolidays;
	}

	/**
	 * Created on first call and then cached, so every button built through the getters shares this
	 * one control.
	 */
	public AccessMenuPanelControl getAccessMenuPanelControl() {
		// The cast throws ClassCastException if the frame passed to the constructor is not a
		// MainFrame, and that happens during initialize when the first button is built.
		if (_accessMenuPanelControl == null)
			_accessMenuPanelControl = new AccessMenuPanelControl((MainFrame) _frame);

		return _accessMenuPanelControl;
	}
}
