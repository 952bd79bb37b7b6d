/*
 * Builds a fixed-size drop-down panel of ten square icon buttons in two rows, six and then four,
 * placed just below a menu button passed in by the caller. The constructor stores the frame and
 * that button, then initialize sizes and positions the panel and adds each button through its lazy
 * getter. Each getter creates and styles its button once, and wires it to the mouse listener from
 * ColorMenuButtonListener.getInstance() and to a single ConfigMenuPanelControl, itself created
 * lazily from the frame. Every click on the panel therefore reaches that one control object, each
 * ActionEvent carrying its button's own action command string.
 */
package com.brivonix.giga.gui.menu;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.control.ConfigMenuPanelControl;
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

public class ConfigMenuPanel extends JPanel {

	private static final long serialVersionUID = -6461397453547306814L;

	/**
	 * Read only by getConfigMenuPanelControl, which casts it to MainFrame, so at runtime it must
	 * be a MainFrame or the first button getter throws ClassCastException.
	 */
	private JFrame _frame = null;
	/**
	 * Only this button's x, y and height are read, once, in initialize; moving the button
	 * afterwards does not move the panel.
	 */
	private JButton _btnConfigMenu = null;
	private JButton _btnControllers = null;
	private JButton _btnConfig = null;
	private JButton _btnReaderController = null;
	private JButton _btnOperators = null;
	private JButton _btnAlarms = null;
	private JButton _btnCamera = null;
	private JButton _btnCFTV = null;
	private JButton _btnSMTP = null;
	private JButton _btnMonitoringProperties = null;
	private JButton _btnEmailSigmaFilter = null;
	
	/**
	 * Instance field initializers run before the constructor body, so both fonts are ready when
	 * initialize calls the getters that use them.
	 */
	private final Font ROBOTO_12 = FontConstant.getBoldFont(12);
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);

	/**
	 * One control instance is shared by all ten buttons; it stays null until the first getter asks
	 * for it.
	 */
	private ConfigMenuPanelControl _configMenuPanelControl = null;
	
	public ConfigMenuPanel(JFrame frame, JButton btnConfig) {
		this._frame = frame;
		this._btnConfigMenu = btnConfig;
		
		// Must come after both assignments: initialize reads _btnConfigMenu for placement, and the
		// getters it calls need _frame to build the control.
		initialize();
	}

	private void initialize() {

		setLayout(new GridBagLayout());
		setBackground(GigaContantsUI.DARK_GREEN);
		// Places the panel 84 px left of the menu button and 10 px below its bottom edge; a button
		// at x=500, y=20, height 40 gives location (416, 70). If the button has not been laid out
		// yet, its bounds are zero and the panel lands at (-84, 10).
		setLocation(_btnConfigMenu.getX() - 84, _btnConfigMenu.getY() + _btnConfigMenu.getHeight() + 10);
		// The size matches the grid exactly: width is 145 for the first column (125 plus insets 10
		// and 10) plus 5 × 136 for the rest (125 plus 1 and 10) = 825; height is 145 for row one
		// plus 136 for row two = 281.
		setSize(new Dimension(825, 281));

		// One constraints object is reused and mutated between adds; GridBagLayout copies the
		// constraints on each add, so later changes do not affect components already added.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;

		// Primeira linha.
		gbc.insets = new Insets(10, 10, 10, 10);
		// Outer cells get a 10 px margin on every side that touches the panel edge.
		add(getBtnConfig(), gbc);

		gbc.gridx = 1;
		// A left inset of 1 added to the previous cell's right inset of 10 gives an 11 px gap
		// between columns; this inset carries over to columns 2 to 5 because gbc is not reset.
		gbc.insets = new Insets(10, 1, 10, 10);
		add(getBtnControllers(), gbc);
		
		gbc.gridx = 2;
		add(getBtnReaderController(), gbc);

		gbc.gridx = 3;
		add(getBtnOperators(), gbc);
		
		gbc.gridx = 4;
		add(getBtnAlarms(), gbc);
		
		gbc.gridx = 5;
		add(getBtnCFTV(), gbc);

		// Fim da primeira linha.
		
		// Segunda linha.
		gbc.gridy = 1;
		gbc.gridx = 0;
		// Row two uses top inset 1 so, with row one's bottom inset of 10, the vertical gap is also
		// 11 px; column 0 restores the 10 px left margin.
		gbc.insets = new Insets(1, 10, 10, 10);
		add(getBtnCamera(), gbc);
		
		gbc.gridx = 1;
		gbc.insets = new Insets(1, 1, 10, 10);
		add(getBtnSMTP(), gbc);
		
		gbc.gridx = 2;
		add(getBtnMonitoringProperties(), gbc);
		
		gbc.gridx = 3;
		add(getBtnEmailSigmaFilter(), gbc);
		// Fim da segunda linha.
		
	}

	/**
	 * Lazy getter: the button is built and its listeners attached only on the first call, so
	 * repeated calls, including the one from initialize, return the same instance without adding
	 * duplicate listeners.
	 */
	public JButton getBtnControllers() {
		if (_btnControllers == null) {
			_btnControllers = new JButton();
			_btnControllers.setName("function_controllers");
			// The control receives this string as the ActionEvent's action command when the button
			// is clicked.
			_btnControllers.setActionCommand("function_controllers");
			_btnControllers.setText(BundleUtil.getString("ipass.menu.configuration.btn.controller"));
			_btnControllers.setForeground(java.awt.Color.WHITE);
			_btnControllers.setFont(ROBOTO_11);
			// getResource returns null when the image is not on the classpath, and ImageIcon then
			// throws NullPointerException, so a missing file fails panel construction.
			_btnControllers.setIcon(new ImageIcon(getClass().getResource("/images/conf-controllers.png")));
			_btnControllers.setFocusable(false);
			_btnControllers.setBackground(GigaContantsUI.BTN_MENU);
			// Text sits centred below the icon, filling the 125 × 125 tile.
			_btnControllers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnControllers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnControllers.setPreferredSize(new Dimension(125, 125));
			// With the content area left unfilled but the button opaque, Swing paints the plain
			// BTN_MENU background instead of the look-and-feel's button face.
			_btnControllers.setContentAreaFilled(false);
			_btnControllers.setOpaque(true);
			_btnControllers.addMouseListener(ColorMenuButtonListener.getInstance());
			// Every button registers the same control, created on the first call here.
			_btnControllers.addActionListener(getConfigMenuPanelControl());
		}
		return _btnControllers;
	}
	
	/**
	 * Built the same way as the other buttons, with the bold 12 pt font and the server connection
	 * label and command.
	 */
	public JButton getBtnConfig() {
		if (_btnConfig == null) {
			_btnConfig = new JButton();
			_btnConfig.setText(BundleUtil.getString("ipass.menu.configuration.btn.server.connection"));
			_btnConfig.setActionCommand("function_server_connection");
			_btnConfig.setForeground(java.awt.Color.WHITE);
			_btnConfig.setFont(ROBOTO_12);
			_btnConfig.setIcon(new ImageIcon(getClass().getResource("/images/conf-config-server.png")));
			_btnConfig.setFocusable(false);
			_btnConfig.setBackground(GigaContantsUI.BTN_MENU);
			_btnConfig.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnConfig.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnConfig.setPreferredSize(new Dimension(125, 125));
			_btnConfig.setContentAreaFilled(false);
			_btnConfig.setOpaque(true);
			_btnConfig.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnConfig.addActionListener(getConfigMenuPanelControl());
		}
		return _btnConfig;
	}
	
	/**
	 * Same lazy setup; this one and the monitoring, e-mail filter and CFTV buttons use the 11 pt
	 * bold font.
	 */
	public JButton getBtnReaderController() {
		if (_btnReaderController == null) {
			_btnReaderController = new JButton();
			_btnReaderController.setName("function_reader_controller");
			_btnReaderController.setActionCommand("function_reader_controller");
			_btnReaderController.setText(BundleUtil.getString("ipass.menu.configuration.btn.reader.controller"));
			_btnReaderController.setForeground(java.awt.Color.WHITE);
			_btnReaderController.setFont(ROBOTO_11);
			_btnReaderController.setIcon(new ImageIcon(getClass().getResource("/images/conf-reader-controllers.png")));
			_btnReaderController.setFocusable(false);
			_btnReaderController.setBackground(GigaContantsUI.BTN_MENU);
			_btnReaderController.setPreferredSize(new Dimension(125, 125));
			_btnReaderController.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnReaderController.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnReaderController.setContentAreaFilled(false);
			_btnReaderController.setOpaque(true);
			_btnReaderController.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnReaderController.addActionListener(getConfigMenuPanelControl());
		}
		return _btnReaderController;
	}
	
	public JButton getBtnOperators() {
		if (_btnOperators == null) {
			_btnOperators = new JButton();
			_btnOperators.setName("function_operators");
			_btnOperators.setActionCommand("function_operators");
			_btnOperators.setText(BundleUtil.getString("ipass.menu.configuration.btn.operator"));
			_btnOperators.setForeground(java.awt.Color.WHITE);
			_btnOperators.setFont(ROBOTO_12);
			_btnOperators.setIcon(new ImageIcon(getClass().getResource("/images/conf-operators.png")));
			_btnOperators.setFocusable(false);
			_btnOperators.setBackground(GigaContantsUI.BTN_MENU);
			_btnOperators.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnOperators.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnOperators.setPreferredSize(new Dimension(125, 125));
			_btnOperators.setContentAreaFilled(false);
			_btnOperators.setOpaque(true);
			_btnOperators.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnOperators.addActionListener(getConfigMenuPanelControl());
		}
		return _btnOperators;
	}
	
	public JButton getBtnAlarms() {
		if (_btnAlarms == null) {
			_btnAlarms = new JButton();
			_btnAlarms.setName("function_alarms");
			_btnAlarms.setActionCommand("function_alarms");
			_btnAlarms.setText(BundleUtil.getString("ipass.menu.configuration.btn.alarm"));
			_btnAlarms.setForeground(java.awt.Color.WHITE);
			_btnAlarms.setFont(ROBOTO_12);
			_btnAlarms.setIcon(new ImageIcon(getClass().getResource("/images/conf-alarm.png")));
			_btnAlarms.setFocusable(false);
			_btnAlarms.setBackground(GigaContantsUI.BTN_MENU);
			_btnAlarms.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnAlarms.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnAlarms.setPreferredSize(new Dimension(125, 125));
			_btnAlarms.setContentAreaFilled(false);
			_btnAlarms.setOpaque(true);
			_btnAlarms.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnAlarms.addActionListener(getConfigMenuPanelControl());
		}
		return _btnAlarms;
	}
	
	/**
	 * First cell of row two, same lazy setup.
	 */
	public JButton getBtnCamera() {
		if (_btnCamera == null) {
			_btnCamera = new JButton();
			_btnCamera.setName("function_camera");
			_btnCamera.setActionCommand("function_camera");
			_btnCamera.setText(BundleUtil.getString("ipass.menu.configuration.btn.reader.camera"));
			_btnCamera.setForeground(java.awt.Color.WHITE);
			_btnCamera.setFont(ROBOTO_12);
			_btnCamera.setIcon(new ImageIcon(getClass().getResource("/images/conf-camera.png")));
			_btnCamera.setFocusable(false);
			_btnCamera.setBackground(GigaContantsUI.BTN_MENU);
			_btnCamera.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnCamera.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnCamera.setPreferredSize(new Dimension(125, 125));
			_btnCamera.setContentAreaFilled(false);
			_btnCamera.setOpaque(true);
			_btnCamera.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnCamera.addActionListener(getConfigMenuPanelControl());
		}
		return _btnCamera;
	}

	public JButton getBtnSMTP() {
		if (_btnSMTP == null) {
			_btnSMTP = new JButton();
			_btnSMTP.setName("function_email");
			_btnSMTP.setActionCommand("function_email");
			_btnSMTP.setText(BundleUtil.getString("ipass.menu.configuration.btn.email"));
			_btnSMTP.setForeground(java.awt.Color.WHITE);
			_btnSMTP.setFont(ROBOTO_12);
			_btnSMTP.setIcon(new ImageIcon(getClass().getResource("/images/conf-email.png")));
			_btnSMTP.setFocusable(false);
			_btnSMTP.setBackground(GigaContantsUI.BTN_MENU);
			_btnSMTP.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSMTP.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSMTP.setPreferredSize(new Dimension(125, 125));
			_btnSMTP.setContentAreaFilled(false);
			_btnSMTP.setOpaque(true);
			_btnSMTP.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSMTP.addActionListener(getConfigMenuPanelControl());
		}
		return _btnSMTP;
	}
	
	/**
	 * This button and getBtnEmailSigmaFilter load the same image resource, each into its own
	 * ImageIcon.
	 */
	public JButton getBtnMonitoringProperties() {
		if (_btnMonitoringProperties == null) {
			_btnMonitoringProperties = new JButton();
			_btnMonitoringProperties.setName("function_om_filter");
			_btnMonitoringProperties.setActionCommand("function_om_filter");
			_btnMonitoringProperties.setText(BundleUtil.getString("ipass.menu.configuration.btn.om.filter"));
			_btnMonitoringProperties.setForeground(java.awt.Color.WHITE);
			_btnMonitoringProperties.setFont(ROBOTO_11);
			_btnMonitoringProperties.setIcon(new ImageIcon(getClass().getResource("/images/properties.png")));
			_btnMonitoringProperties.setFocusable(false);
			_btnMonitoringProperties.setBackground(GigaContantsUI.BTN_MENU);
			_btnMonitoringProperties.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnMonitoringProperties.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnMonitoringProperties.setPreferredSize(new Dimension(125, 125));
			_btnMonitoringProperties.setContentAreaFilled(false);
			_btnMonitoringProperties.setOpaque(true);
			_btnMonitoringProperties.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnMonitoringProperties.addActionListener(getConfigMenuPanelControl());
		}
		return _btnMonitoringProperties;
	}
	
	public JButton getBtnEmailSigmaFilter() {
		if (_btnEmailSigmaFilter == null) {
			_btnEmailSigmaFilter = new JButton();
			_btnEmailSigmaFilter.setName("function_email_sigma_filter");
			_btnEmailSigmaFilter.setActionCommand("function_email_sigma_filter");
			_btnEmailSigmaFilter.setText(BundleUtil.getString("ipass.menu.configuration.btn.om.emailFilter"));
			_btnEmailSigmaFilter.setForeground(java.awt.Color.WHITE);
			_btnEmailSigmaFilter.setFont(ROBOTO_11);
			_btnEmailSigmaFilter.setIcon(new ImageIcon(getClass().getResource("/images/properties.png")));
			_btnEmailSigmaFilter.setFocusable(false);
			_btnEmailSigmaFilter.setBackground(GigaContantsUI.BTN_MENU);
			_btnEmailSigmaFilter.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnEmailSigmaFilter.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnEmailSigmaFilter.setPreferredSize(new Dimension(125, 125));
			_btnEmailSigmaFilter.setContentAreaFilled(false);
			_btnEmailSigmaFilter.setOpaque(true);
			_btnEmailSigmaFilter.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnEmailSigmaFilter.addActionListener(getConfigMenuPanelControl());
		}
		return _btnEmailSigmaFilter;
	}

	/**
	 * Sixth and last cell of row one.
	 */
	public JButton getBtnCFTV() {
		if (_btnCFTV == null) {
			_btnCFTV = new JButton();
			_btnCFTV.setName("function_access_cftv");
			_btnCFTV.setActionCommand("function_access_cftv");
			_btnCFTV.setText(BundleUtil.getString("ipass.menu.configuration.btn.cftv"));
			_btnCFTV.setForeground(java.awt.Color.WHITE);
			_btnCFTV.setFont(ROBOTO_11);
			_btnCFTV.setIcon(new ImageIcon(getClass().getResource("/images/ic_cftvMenu.png")));
			_btnCFTV.setFocusable(false);
			_btnCFTV.setBackground(GigaContantsUI.BTN_MENU);
			_btnCFTV.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnCFTV.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnCFTV.setPreferredSize(new Dimension(125, 125));
			_btnCFTV.setContentAreaFilled(false);
			_btnCFTV.setOpaque(true);
			_btnCFTV.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnCFTV.addActionListener(getConfigMenuPanelControl());
		}
		return _btnCFTV;
	}

	/**
	 * Public so callers outside the panel can reach the shared control; the first button built
	 * during initialize triggers its creation.
	 */
	public ConfigMenuPanelControl getConfigMenuPanelControl() {
		if (_configMenuPanelControl == null) {
			// The cast fails with ClassCastException if the frame given to the constructor is not
			// a MainFrame.
			_configMenuPanelControl = new ConfigMenuPanelControl((MainFrame) _frame);
		}
		return _configMenuPanelControl;
	}

}
