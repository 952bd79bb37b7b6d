/*
 * Builds a grid of nine large icon-and-text menu buttons and places it just below a given access
 * button in the main window. The constructor stores the frame and that button, then initialize
 * sizes and positions the panel and asks each button getter in turn for its component. Each getter
 * builds its button on the first call and caches it in a field. It registers the
 * ColorMenuButtonListener instance and one AccessMenuPanelControl, which getAccessMenuPanelControl
 * creates lazily from the frame. Every click therefore reaches that single control object, which
 * can tell the buttons apart by their action commands.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.AccessMenuPanelControl;
import com.brivonix.giga.gui.frame.MainFrame;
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
	 * Used only to build the control: getAccessMenuPanelControl casts it to MainFrame, so passing
	 * any other JFrame throws ClassCastException as soon as initialize builds the first button.
	 */
	private JFrame _frame = null;

	/**
	 * The button whose position anchors this panel; it is read once in initialize, so moving it
	 * later does not move the panel.
	 */
	private JButton _btnAccessMenu = null;

	private JButton _btnUsers = null;

	private JButton _btnGroups = null;

	private JButton _btnVisits = null;

	private JButton _btnBlackList = null;

	private JButton _btnLogHistory = null;

	private JButton _btnExtendVisit = null;

	private JButton _btnHierarchy = null;

	private JButton _btnTimezone = null;

	private JButton _btnHolidays = null;

	/**
	 * Created on first request and then registered as the ActionListener of all nine buttons, so
	 * one object handles every click from this panel.
	 */
	private AccessMenuPanelControl _accessMenuPanelControl = null;

	/**
	 * Bold 12 pt for seven of the buttons; ROBOTO_11 gives the log-history and extend-visit
	 * buttons 11 pt bold instead.
	 */
	private final Font ROBOTO_12 = FontConstant.getBoldFont(12);
	
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);


	/**
	 * Both arguments are used during construction: btnAccess must be non-null and already laid
	 * out, because its x, y and height fix this panel's location.
	 */
	public AccessMenuPanel(JFrame frame, JButton btnAccess) {

		_frame = frame;

		_btnAccessMenu = btnAccess;

		initialize();

	}

	private void initialize() {

		// The size matches the grid built below: two rows of 125 px buttons give 250 px, plus row
		// one's 10+10 and row two's 1+10 insets, 281 in all. Five columns give 625 px plus 20 for
		// the first column's insets and 11 for each of the other four, 689, just under 690.
		setSize(new Dimension(690, 281));

		setLayout(new GridBagLayout());

		setBackground(GigaContantsUI.DARK_GREEN);

		// Puts the panel 10 px right of the access button and 10 px below its bottom edge; a
		// button at (20, 40) with height 30 puts the panel at (30, 80). The values are a snapshot
		// taken at construction.
		setLocation(_btnAccessMenu.getX() + 10, _btnAccessMenu.getY()
				+ _btnAccessMenu.getHeight() + 10);

		// One constraints object is reused for all nine adds; GridBagLayout copies it on each add,
		// so each button keeps the values in force at its own add.
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;

		gbc.gridy = 0;

		gbc.insets = new Insets(10, 10, 10, 10);

		add(getBtnUsers(), gbc);

		gbc.gridx = 1;

		// From the second column on the left inset drops to 1, so with the previous button's right
		// inset of 10 neighbours sit 11 px apart instead of 20.
		gbc.insets = new Insets(10, 1, 10, 10);

		add(getBtnGroups(), gbc);

		gbc.gridx = 2;

		add(getBtnVisits(), gbc);
		
		gbc.gridx = 3;

		add(getBtnExtendVisit(), gbc);

		gbc.gridx = 4;

		add(getBtnBlackList(), gbc);

		// Row two holds four buttons in columns 0 to 3, leaving column 4 empty under the
		// black-list button.
		gbc.gridy = 1;

		gbc.gridx = 0;

		// A top inset of 1 plus row one's bottom inset of 10 leaves 11 px between the rows.
		gbc.insets = new Insets(1, 10, 10, 10);

		add(getBtnLogHistory(), gbc);
		
		gbc.gridx = 1;

		gbc.insets = new Insets(1, 1, 10, 10);

		add(getBtnHierarchy(), gbc);

		gbc.gridx = 2;

		add(getBtnTimezone(), gbc);

		gbc.gridx = 3;

		add(getBtnHolidays(), gbc);
	}

	/**
	 * Returns the same button on every call; setup, including listener registration, runs only on
	 * the first call, so repeated calls never add listeners twice. Unlike the other eight, this
	 * button is not made non-focusable.
	 */
	public JButton getBtnUsers() {

		if (_btnUsers == null) {

			_btnUsers = new JButton();
			
			_btnUsers.setForeground(Color.WHITE);

			_btnUsers.setName("acess_usuarios");

			// The action command equals the component name, so the control receives this string
			// from ActionEvent.getActionCommand when the button is clicked.
			_btnUsers.setActionCommand("acess_usuarios");

			// The label is looked up by key in the message bundle once, at creation, and is not
			// refreshed afterwards.
			_btnUsers.setText(BundleUtil
					.getString("ipass.menu.access.btn.user"));

			_btnUsers.setFont(ROBOTO_12);

			// The icon comes from the classpath; if the image is absent getResource returns null
			// and the ImageIcon constructor throws, aborting construction of the whole panel.
			_btnUsers.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-users.png")));

			_btnUsers.setBackground(GigaContantsUI.BTN_MENU);

			// Text sits under the icon, centred, inside a fixed 125 by 125 preferred size that the
			// layout arithmetic in initialize depends on.
			_btnUsers.setVerticalTextPosition(SwingConstants.BOTTOM);

			_btnUsers.setHorizontalTextPosition(SwingConstants.CENTER);

			_btnUsers.setPreferredSize(new Dimension(125, 125));

			// With the content area unfilled but the component opaque, Swing paints the plain
			// BTN_MENU background instead of the look and feel's button face.
			_btnUsers.setContentAreaFilled(false);
			
			_btnUsers.setOpaque(true);

			// The same listener instance is registered on all nine buttons.
			_btnUsers.addMouseListener(ColorMenuButtonListener.getInstance());

			// The first call here happens while initialize builds this button, so this is where
			// the shared control is created; later buttons reuse it.
			_btnUsers.addActionListener(getAccessMenuPanelControl());
		}

		return _btnUsers;
	}

	/**
	 * Set up like the users button, but non-focusable; placed in row one, column one.
	 */
	public JButton getBtnGroups() {

		if (_btnGroups == null) {

			_btnGroups = new JButton();

			_btnGroups.setForeground(Color.WHITE);

			_btnGroups.setName("cad_grupos");

			_btnGroups.setActionCommand("cad_grupos");

			_btnGroups.setText(BundleUtil
					.getString("ipass.menu.access.btn.group"));

			_btnGroups.setFont(ROBOTO_12);

			_btnGroups.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-groups.png")));

			_btnGroups.setFocusable(false);

			_btnGroups.setBackground(GigaContantsUI.BTN_MENU);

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

	/**
	 * Same setup pattern with its own name, bundle key and icon; placed in row one, column two.
	 */
	public JButton getBtnVisits() {

		if (_btnVisits == null) {

			_btnVisits = new JButton();

			_btnVisits.setName("acess_visitas");

			_btnVisits.setActionCommand("acess_visitas");

			_btnVisits.setText(BundleUtil
					.getString("ipass.menu.access.btn.visits"));

			_btnVisits.setForeground(Color.WHITE);

			_btnVisits.setFont(ROBOTO_12);

			_btnVisits.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-visits.png")));

			_btnVisits.setFocusable(false);

			_btnVisits.setBackground(GigaContantsUI.BTN_MENU);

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

	/**
	 * Placed in the last column of row one; same setup pattern as the other buttons.
	 */
	public JButton getBtnBlackList() {

		if (_btnBlackList == null) {

			_btnBlackList = new JButton();
			
			_btnBlackList.setForeground(Color.WHITE);

			_btnBlackList.setFont(ROBOTO_12);

			_btnBlackList.setName("acess_lista_negra");

			_btnBlackList.setActionCommand("acess_lista_negra");

			_btnBlackList.setText(BundleUtil
					.getString("ipass.menu.access.btn.blackList"));

			_btnBlackList.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-blacklist.png")));
			
			_btnBlackList.setFocusable(false);

			_btnBlackList.setBackground(GigaContantsUI.BTN_MENU);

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
	
	/**
	 * Uses the 11 pt font; otherwise set up like the others and placed at row two, column zero.
	 */
	public JButton getBtnLogHistory() {

		if (_btnLogHistory == null) {

			_btnLogHistory = new JButton();
			
			_btnLogHistory.setFont(ROBOTO_11);

			_btnLogHistory.setName("fer_his_logs");

			_btnLogHistory.setActionCommand("fer_his_logs");

			_btnLogHistory.setText(BundleUtil
					.getString("ipass.menu.access.btn.old.events"));

			_btnLogHistory.setForeground(Color.WHITE);

			_btnLogHistory.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-log-history.png")));

			_btnLogHistory.setFocusable(false);

			_btnLogHistory.setBackground(GigaContantsUI.BTN_MENU);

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
	
	/**
	 * Placed in row one, column three, between visits and black list, although its getter comes
	 * later; uses the 11 pt font.
	 */
	public JButton getBtnExtendVisit() {

		if (_btnExtendVisit == null) {

			_btnExtendVisit = new JButton();

			_btnExtendVisit.setName("acess_visitas_pendentes");

			_btnExtendVisit.setActionCommand("acess_visitas_pendentes");

			_btnExtendVisit.setText(BundleUtil
					.getString("ipass.menu.access.btn.visitPendant"));

			_btnExtendVisit.setForeground(Color.WHITE);

			_btnExtendVisit.setFont(ROBOTO_11);

			_btnExtendVisit.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-extend-visit.png")));

			_btnExtendVisit.setFocusable(false);

			_btnExtendVisit.setBackground(GigaContantsUI.BTN_MENU);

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

	/**
	 * Row two, column one; same setup pattern as the other buttons.
	 */
	public JButton getBtnHierarchy() {

		if (_btnHierarchy == null) {

			_btnHierarchy = new JButton();

			_btnHierarchy.setName("cad_hierarquia");

			_btnHierarchy.setActionCommand("cad_hierarquia");

			_btnHierarchy.setText(BundleUtil
					.getString("ipass.menu.access.btn.hierarchy"));

			_btnHierarchy.setForeground(Color.WHITE);

			_btnHierarchy.setFont(ROBOTO_12);

			_btnHierarchy.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-hierarchy.png")));

			_btnHierarchy.setFocusable(false);

			_btnHierarchy.setBackground(GigaContantsUI.BTN_MENU);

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

	/**
	 * Row two, column two; same setup pattern as the other buttons.
	 */
	public JButton getBtnTimezone() {

		if (_btnTimezone == null) {

			_btnTimezone = new JButton();

			_btnTimezone.setForeground(Color.WHITE);

			_btnTimezone.setFont(ROBOTO_12);

			_btnTimezone.setName("cad_zona_tempo");

			_btnTimezone.setActionCommand("cad_zona_tempo");

			_btnTimezone.setText(BundleUtil
					.getString("ipass.menu.access.btn.timezone"));

			_btnTimezone.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-timezone.png")));

			_btnTimezone.setFocusable(false);

			_btnTimezone.setBackground(GigaContantsUI.BTN_MENU);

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

	/**
	 * Row two, column three, the last cell filled; same setup pattern as the other buttons.
	 */
	public JButton getBtnHolidays() {

		if (_btnHolidays == null) {

			_btnHolidays = new JButton();

			_btnHolidays.setName("cad_feriados");

			_btnHolidays.setActionCommand("cad_feriados");

			_btnHolidays.setText(BundleUtil
					.getString("ipass.menu.access.btn.holiday"));

			_btnHolidays.setForeground(Color.WHITE);

			_btnHolidays.setFont(ROBOTO_12);

			_btnHolidays.setIcon(new ImageIcon(getClass().getResource(
					"/images/ace-holiday.png")));

			_btnHolidays.setFocusable(false);

			_btnHolidays.setBackground(GigaContantsUI.BTN_MENU);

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
	 * Returns the same control on every call; the first call, made while initialize builds the
	 * users button, creates it from the frame.
	 */
	public AccessMenuPanelControl getAccessMenuPanelControl() {

		if (_accessMenuPanelControl == null) {

			_accessMenuPanelControl = new AccessMenuPanelControl(
					(MainFrame) _frame);
		}

		return _accessMenuPanelControl;
	}

}
