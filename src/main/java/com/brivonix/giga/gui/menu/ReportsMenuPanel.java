/*
 * Builds a fixed-size 2 x 2 grid of square icon buttons for four report functions, placed just
 * below and to the right of the menu button the caller passes in. The constructor stores the frame
 * and that button before initialize() sizes, colours and positions the panel. initialize() then
 * adds the buttons through lazy getters, each of which creates its button once. All four buttons
 * share the ColorMenuButtonListener singleton for mouse events and one ReportsMenuPanelControl,
 * built from the frame on first use, for actions. Each button carries its own action command
 * string.
 */
package com.brivonix.giga.gui.menu;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.control.ReportsMenuPanelControl;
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

public class ReportsMenuPanel extends JPanel {
	private JFrame _frame = null;
	private JButton _btnToolsMenu = null;

	private JButton _btnEventsReports = null;
	private JButton _btnUserPortsReports = null;
	private JButton _btnUserReports = null;
	private JButton _btnVisitReports = null;

	private ReportsMenuPanelControl _reportsMenuPanelControl = null;
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);

	/**
	 * The frame must be a MainFrame, because the control getter casts it. btnTools must be
	 * non-null and already laid out, because its bounds fix where this panel sits.
	 */
	public ReportsMenuPanel(JFrame frame, JButton btnTools) {
		_frame = frame;
		_btnToolsMenu = btnTools;
		initialize();
	}

	private void initialize() {
		// Size and location are set by hand rather than by a parent layout. The grid below needs
		// 10+125+10+1+125+10 = 281 pixels each way, which fits inside 283 x 281.
		setSize(283, 281);
		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);
		// Read once from the button's bounds in its parent's coordinates. A button at x=200, y=0
		// with height 50 puts the panel at (210, 60). If the button moves later, the panel does
		// not follow.
		setLocation(_btnToolsMenu.getX() + 10, _btnToolsMenu.getY() + _btnToolsMenu.getHeight() + 10);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Cells use a 1-pixel inset on their inner edge. The two columns and the two rows
		// therefore sit 11 pixels apart (10 from one cell plus 1 from the other), while the outer
		// margin stays 10.
		gbc.insets = new Insets(10, 10, 10, 10);
		this.add(getBtnEventsReports(), gbc);

		gbc.gridx = 1;
		gbc.insets = new Insets(10, 1, 10, 10);
		this.add(getBtnUserPortsReports(), gbc);

		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 10, 10, 10);
		this.add(getBtnUserReports(), gbc);

		gbc.gridx = 1;
		gbc.insets = new Insets(1, 1, 10, 10);
		this.add(getBtnVisitReports(), gbc);

	}

	public JButton getBtnEventsReports() {
		if (_btnEventsReports == null) {
			_btnEventsReports = new JButton();
			// The name and the action command use the same string; the command is what each
			// ActionEvent from this button carries to the control.
			_btnEventsReports.setName("function_event_report");
			_btnEventsReports.setActionCommand("function_event_report");
			_btnEventsReports.setText(BundleUtil.getString("ipass.menu.reports.btn.events"));
			_btnEventsReports.setForeground(Color.WHITE);
			_btnEventsReports.setFont(ROBOTO_11);
			// A missing image makes getResource return null and ImageIcon throw a
			// NullPointerException, which aborts construction of the whole panel.
			_btnEventsReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-events-reports.png")));
			_btnEventsReports.setFocusable(false);
			_btnEventsReports.setBackground(GigaContantsUI.BTN_MENU);
			// The text sits under the icon and is centred on it, filling the square 125 x 125
			// button.
			_btnEventsReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnEventsReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnEventsReports.setPreferredSize(new Dimension(125, 125));
			// Turning off the themed fill while staying opaque makes Swing paint the flat BTN_MENU
			// background.
			_btnEventsReports.setContentAreaFilled(false);
			_btnEventsReports.setOpaque(true);
			// The mouse listener is one instance shared through getInstance(), separate from this
			// panel's own action control.
			_btnEventsReports.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnEventsReports.addActionListener(getReportsMenuPanelControl());
		}
		return _btnEventsReports;
	}

	public JButton getBtnUserPortsReports() {
		if (_btnUserPortsReports == null) {
			_btnUserPortsReports = new JButton();
			_btnUserPortsReports.setName("function_user_doors_report");
			_btnUserPortsReports.setActionCommand("function_user_doors_report");
			_btnUserPortsReports.setText(BundleUtil.getString("ipass.menu.reports.btn.user.doors"));
			_btnUserPortsReports.setForeground(Color.WHITE);
			_btnUserPortsReports.setFont(ROBOTO_11);
			_btnUserPortsReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-user-port-reports.png")));
			_btnUserPortsReports.setFocusable(false);
			_btnUserPortsReports.setBackground(GigaContantsUI.BTN_MENU);
			_btnUserPortsReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnUserPortsReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnUserPortsReports.setPreferredSize(new Dimension(125, 125));
			_btnUserPortsReports.setContentAreaFilled(false);
			_btnUserPortsReports.setOpaque(true);
			_btnUserPortsReports.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnUserPortsReports.addActionListener(getReportsMenuPanelControl());
		}
		return _btnUserPortsReports;
	}

	public JButton getBtnUserReports() {
		if (_btnUserReports == null) {
			_btnUserReports = new JButton();
			_btnUserReports.setForeground(Color.WHITE);
			_btnUserReports.setFont(ROBOTO_11);
			_btnUserReports.setName("function_user_report");
			_btnUserReports.setActionCommand("function_user_report");
			_btnUserReports.setText(BundleUtil.getString("ipass.menu.reports.btn.users"));
			_btnUserReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-user-reports.png")));
			_btnUserReports.setFocusable(false);
			_btnUserReports.setBackground(GigaContantsUI.BTN_MENU);
			_btnUserReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnUserReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnUserReports.setPreferredSize(new Dimension(125, 125));
			_btnUserReports.setContentAreaFilled(false);
			_btnUserReports.setOpaque(true);
			_btnUserReports.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnUserReports.addActionListener(getReportsMenuPanelControl());
		}
		return _btnUserReports;
	}

	public JButton getBtnVisitReports() {
		if (_btnVisitReports == null) {
			_btnVisitReports = new JButton();
			_btnVisitReports.setForeground(Color.WHITE);
			_btnVisitReports.setFont(ROBOTO_11);
			_btnVisitReports.setText(BundleUtil.getString("ipass.menu.reports.btn.visits"));
			_btnVisitReports.setName("function_visit_report");
			_btnVisitReports.setActionCommand("function_visit_report");
			_btnVisitReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-visita.png")));
			_btnVisitReports.setFocusable(false);
			_btnVisitReports.setBackground(GigaContantsUI.BTN_MENU);
			_btnVisitReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnVisitReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnVisitReports.setPreferredSize(new Dimension(125, 125));
			_btnVisitReports.setContentAreaFilled(false);
			_btnVisitReports.setOpaque(true);
			_btnVisitReports.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnVisitReports.addActionListener(getReportsMenuPanelControl());
		}
		return _btnVisitReports;
	}

	public ReportsMenuPanelControl getReportsMenuPanelControl() {
		if (_reportsMenuPanelControl == null) {
			// The cast means a frame of any other type fails here with a ClassCastException,
			// during the first button getter call in construction.
			_reportsMenuPanelControl = new ReportsMenuPanelControl((MainFrame) _frame);
		}
		return _reportsMenuPanelControl;
	}

}
