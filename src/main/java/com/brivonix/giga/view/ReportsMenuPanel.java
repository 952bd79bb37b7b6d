/*
 * Builds a 2×2 grid of report buttons on a dark green panel and places it just below and to the
 * right of a given tools button. All four buttons follow the same recipe and differ only in their
 * name, label, icon and action command. Every button sends its clicks to one shared
 * ReportsMenuPanelControl, created lazily from the frame, and also gets one shared mouse listener
 * instance.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.ReportsMenuPanelControl;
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

@SuppressWarnings("serial")
public class ReportsMenuPanel extends JPanel {
	
	private JFrame _frame = null;
	private JButton _btnToolsMenu = null;
	private JButton _btnEventsReports = null;
	private JButton _btnUserPortsReports = null;
	private JButton _btnUserReports = null;
	private JButton _btnVisitReports = null;
	private ReportsMenuPanelControl _reportsMenuPanelControl = null;
	/**
	 * A single bold 11-point font instance is shared by all four buttons.
	 */
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);

	/**
	 * btnTools must already have its final bounds, because initialize() reads its position and
	 * height to place this panel.
	 */
	public ReportsMenuPanel(final JFrame frame, final JButton btnTools){
		super();
		_frame = frame;
		_btnToolsMenu = btnTools;
		initialize();
	}

	private void initialize() {
		// The size matches the grid. The height is 10+125+10+1+125+10 = 281, and the same sum
		// gives a width of 281, so the 2 spare pixels of width are split evenly because no weights
		// are set.
		this.setSize(283, 281);
		this.setLayout(new GridBagLayout());
		this.setBackground(GigaContantsUI.DARK_GREEN);

		// The panel sits 10 px to the right of the tools button's x and 10 px below its bottom
		// edge. A button at (50, 20) with height 40 puts the panel at (60, 70). This explicit size
		// and location hold only if the parent container does not run a layout manager over them.
		this.setLocation(_btnToolsMenu.getX() + 10, _btnToolsMenu.getY()
				+ _btnToolsMenu.getHeight() + 10);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10,10,10,10);
		this.add(getBtnEventsReports(), gbc);
		
		gbc.gridx = 1;
		// The right-column buttons use a left inset of 1 and the bottom-row buttons a top inset of
		// 1, so the gap between neighbouring buttons is 11 px, made of 10 from one side and 1 from
		// the other.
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
	
	public JButton getBtnEventsReports(){
		if(_btnEventsReports == null){
			_btnEventsReports = new JButton();
			_btnEventsReports.setName("fer_rel_log_controladora");
			// All four buttons share one ActionListener, so the action command, which is also set
			// as the component name, is what tells the listener which button fired.
			_btnEventsReports.setActionCommand("fer_rel_log_controladora");
			_btnEventsReports.setText(BundleUtil.getString("ipass.menu.reports.btn.events"));
			_btnEventsReports.setForeground(Color.WHITE);
			_btnEventsReports.setFont(ROBOTO_11);
			// getResource returns null if the image is not on the classpath, and the ImageIcon
			// constructor then throws a NullPointerException, so the menu cannot be built without
			// this file.
			_btnEventsReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-events-reports.png")));
			_btnEventsReports.setFocusable(false);
			_btnEventsReports.setBackground(GigaContantsUI.BTN_MENU);
			_btnEventsReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnEventsReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnEventsReports.setPreferredSize(new Dimension(125, 125));
			// The look-and-feel is told not to fill the content area, while setOpaque(true) makes
			// Swing paint the flat BTN_MENU background colour itself.
			_btnEventsReports.setContentAreaFilled(false);
			_btnEventsReports.setOpaque(true);
			_btnEventsReports.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnEventsReports.addActionListener(getReportsMenuPanelControl());
		}

		return _btnEventsReports;
	}
	
	public JButton getBtnUserPortsReports(){
		if(_btnUserPortsReports == null){
			_btnUserPortsReports = new JButton();
			_btnUserPortsReports.setName("fer_rel_usuario_controladoras");
			_btnUserPortsReports.setActionCommand("fer_rel_usuario_controladoras");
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
			_btnUserReports.setName("fer_rel_usuario");
			_btnUserReports.setActionCommand("fer_rel_usuario");
			_btnUserReports.setText(BundleUtil.getString("ipass.menu.reports.btn.users"));
			_btnUserReports.setIcon(new ImageIcon(getClass().getResource("/images/rel-user-reports.png")));
			_btnUserReports.setFocusable(false);
			_btnUserReports.setBackground(GigaContantsUI.BTN_MENU);
			_btnUserReports.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnUserReports.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnUserReports.setPreferredSize(new Dimension(125, 125));
			_btnUserReports.setContentAreaFilled(false);
			_btnUserReports.setOpaque(true);
			_btnUserReports.addMouseListener(ColorMenuButtonListener
					.getInstance());
			_btnUserReports.addActionListener(getReportsMenuPanelControl());
		}
		
		return _btnUserReports;
	}
	
	public JButton getBtnVisitReports() {
		if (_btnVisitReports == null) {
			_btnVisitReports = new JButton();
			_btnVisitReports.setForeground(Color.WHITE);
			_btnVisitReports.setFont(ROBOTO_11);
			_btnVisitReports.setText(BundleUtil
					.getString("ipass.menu.reports.btn.visits"));
			_btnVisitReports.setName("fer_rel_visitas");
			_btnVisitReports.setActionCommand("fer_rel_visitas");
			_btnVisitReports.setIcon(new ImageIcon(getClass().getResource(
					"/images/rel-visita.png")));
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
	
	public ReportsMenuPanelControl getReportsMenuPanelControl(){
		if(_reportsMenuPanelControl == null){
			// The frame passed to the constructor must be a MainFrame, or this cast throws
			// ClassCastException the first time any button getter runs.
			_reportsMenuPanelControl = new ReportsMenuPanelControl((MainFrame)_frame);
		}
		
		return _reportsMenuPanelControl;
	}

}
