/*
 * Builds a fixed-size panel of ten square menu buttons in a grid of two rows and five columns, and
 * places it just below the menu button that opened it. The constructor stores the frame and that
 * button, then initialize lays out the grid. Each cell is filled by a lazy getter that creates its
 * button on the first call and returns the same instance afterwards. All ten buttons share one
 * mouse listener instance and one ConfigMenuPanelControl as their action listener. That control is
 * built lazily from the frame, which must be a MainFrame, and clicks reach it as ActionEvents
 * carrying each button's action command string.
 */
package com.brivonix.giga.view;

import com.brivonix.giga.custom.ui.render.FontConstant;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.ConfigMenuPanelControl;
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

/**
 * Monta o panel para os botões de menu de configuração
 */
public class ConfigMenuPanel extends JPanel {

	private static final long serialVersionUID = -6461397453547306814L;
	/**
	 * Host frame passed to the constructor. getConfigMenuPanelControl casts it to MainFrame, so a
	 * JFrame of any other type fails there with a ClassCastException.
	 */
	private JFrame _frame = null;
	/**
	 * Menu button that opened this panel. initialize reads its x, y and height to place the panel,
	 * so it must be non-null when the constructor runs.
	 */
	private JButton _btnConfigMenu = null;

	private JButton _btnControllers = null;
	private JButton _btnConfig = null;
	private JButton _btnReaderController = null;
	private JButton _btnOperators = null;
	private JButton _btnAlarms = null;
	private JButton _btnCamera = null;
	private JButton _btnSMTP = null;
	private JButton _btnLogTypes = null;
	private JButton _btnMonitoringProperties = null;
	private JButton _btnEmailSigmaFilter = null;

	/**
	 * Instance field initializers run before the constructor body, so both fonts already exist
	 * when initialize builds the buttons. The values come from FontConstant.getBoldFont with sizes
	 * 12 and 11, and each getter picks one of the two.
	 */
	private final Font ROBOTO_12 = FontConstant.getBoldFont(12);
	private final Font ROBOTO_11 = FontConstant.getBoldFont(11);

	/**
	 * One controller is shared by all ten buttons. It is created by the first getter call made
	 * during initialize.
	 */
	private ConfigMenuPanelControl _configMenuPanelControl = null;
	private JButton _lastButtonClicked = null;

	/**
	 * Both fields are assigned before initialize because it needs _btnConfigMenu for the location
	 * and _frame for the controller; swapping these steps would hit null fields.
	 */
	public ConfigMenuPanel(JFrame frame, JButton btnConfig) {
		_frame = frame;
		_btnConfigMenu = btnConfig;
		this.initialize();

	}

	private void initialize() {

		// GridBagLayout arranges the buttons inside the panel, while the panel's own position and
		// size are set by hand with setLocation and setSize.
		this.setLayout(new GridBagLayout());
		// For the placement that follows, a menu button at x=300, y=20 with height 40 puts the
		// panel's top-left corner at (216, 70): 84 pixels left of the button and 10 pixels below
		// its bottom edge.
		this.setBackground(GigaContantsUI.DARK_GREEN);
		// Posiciona o painel logo abaixo do botão de menu que o abriu
		this.setLocation(_btnConfigMenu.getX() - 84, _btnConfigMenu.getY() + _btnConfigMenu.getHeight() + 10);
		// The height matches the grid exactly. Row 0 takes 10+125+10 = 145 and row 1 takes
		// 1+125+10 = 136, so 145+136 = 281. Across, the first column takes 10+125+10 = 145 and the
		// other four take 1+125+10 = 136 each, so 145+544 = 689, which leaves 7 of the 696 pixels.
		this.setSize(new Dimension(696, 281));
		
		// One constraints object is reused for every cell. GridBagLayout copies the constraints at
		// each add, so a later change to gridx, gridy or insets affects only the cells added after
		// it.
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = 0;
		gbc.gridy = 0;

		// The first cell of each row gets a left inset of 10 and later cells get only 1. Adjacent
		// buttons are therefore 11 pixels apart (the previous cell's right 10 plus 1), while the
		// outer edge keeps 10.
		gbc.insets = new Insets(10, 10, 10, 10);
		this.add(this.getBtnConfig(), gbc);
		// Between adds in a row only gridx changes, so the insets set next stay in force for
		// columns 1 through 4 of row 0.
		gbc.gridx = 1;

		gbc.insets = new Insets(10, 1, 10, 10);
		this.add(this.getBtnControllers(), gbc);
		
		gbc.gridx = 2;
		this.add(this.getBtnReaderController(), gbc);

		gbc.gridx = 3;
		this.add(this.getBtnOperators(), gbc);
		gbc.gridx = 4;
		this.add(this.getBtnAlarms(), gbc);
		// In the second row the top inset drops to 1, so the gap between rows is row 0's bottom 10
		// plus 1. Column 0 gets a left inset of 10 again, and it returns to 1 from column 1
		// onward.
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = new Insets(1, 10, 10, 10);
		this.add(this.getBtnCamera(), gbc);
		gbc.gridx = 1;
		gbc.insets = new Insets(1, 1, 10, 10);
		this.add(this.getBtnSMTP(), gbc);
				
		gbc.gridx = 2;
		this.add(this.getBtnLogTypes(), gbc);
		gbc.gridx = 3;
		this.add(this.getBtnMonitoringProperties(), gbc);
		
		gbc.gridx = 4;
		this.add(this.getBtnEmailSigmaFilter(), gbc);
	}

	
	/**
	 * Creates the button on the first call and returns the same instance afterwards. The name and
	 * the action command are both set to the same string, and the action command is what the
	 * shared control receives in the ActionEvent on a click.
	 */
	public JButton getBtnControllers() {
		if (_btnControllers == null) {
			_btnControllers = new JButton();
			_btnControllers.setName("cad_controladoras");
			_btnControllers.setActionCommand("cad_controladoras");
			_btnControllers.setText(BundleUtil.getString("ipass.menu.configuration.btn.controller"));
			_btnControllers.setForeground(Color.WHITE);
			_btnControllers.setFont(ROBOTO_11);
			// The leading slash makes getResource resolve the path from the classpath root rather
			// than from this class's package.
			_btnControllers.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-controllers.png")));
			_btnControllers.setFocusable(false);
			_btnControllers.setBackground(GigaContantsUI.BTN_MENU);
			_btnControllers.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnControllers.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnControllers.setPreferredSize(new Dimension(125, 125));
			// With content-area filling off but opaque on, Swing paints the button as a flat
			// rectangle in the BTN_MENU background instead of the look-and-feel's button face.
			_btnControllers.setContentAreaFilled(false);
			_btnControllers.setOpaque(true);
			// The same listener instance returned by getInstance is attached to all ten buttons.
			_btnControllers.addMouseListener(ColorMenuButtonListener.getInstance());
			// The getter creates the shared control the first time any button is built, and
			// returns that same object for every button after.
			_btnControllers.addActionListener(this.getConfigMenuPanelControl());

		}
		return _btnControllers;
	}

	/**
	 * initialize calls this getter first, so it is the one that triggers creation of the shared
	 * control. It sets only the action command "connection_server" and no component name.
	 */
	public JButton getBtnConfig() {
		if (_btnConfig == null) {
			_btnConfig = new JButton();
			_btnConfig.setText(BundleUtil.getString("ipass.menu.configuration.btn.server.connection"));
			_btnConfig.setActionCommand("connection_server");
			_btnConfig.setForeground(Color.WHITE);
			_btnConfig.setFont(ROBOTO_12);
			_btnConfig.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-config-server.png")));
			_btnConfig.setFocusable(false);
			_btnConfig.setBackground(GigaContantsUI.BTN_MENU);
			_btnConfig.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnConfig.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnConfig.setPreferredSize(new Dimension(125, 125));
			_btnConfig.setContentAreaFilled(false);
			_btnConfig.setOpaque(true);
			_btnConfig.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnConfig.addActionListener(this.getConfigMenuPanelControl());

		}

		return _btnConfig;
	}


	/**
	 * Same lazy build as the other getters, with its own name, action command, label key and icon.
	 * This button sits in column 2 of the first row.
	 */
	public JButton getBtnReaderController() {
		if (_btnReaderController == null) {
			_btnReaderController = new JButton();
			_btnReaderController.setName("cad_controladoras_cadastro");
			_btnReaderController.setActionCommand("cad_controladoras_cadastro");
			_btnReaderController.setText(BundleUtil.getString("ipass.menu.configuration.btn.reader.controller"));
			_btnReaderController.setForeground(Color.WHITE);
			_btnReaderController.setFont(ROBOTO_11);
			_btnReaderController.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-reader-controllers.png")));
			_btnReaderController.setFocusable(false);
			_btnReaderController.setBackground(GigaContantsUI.BTN_MENU);
			_btnReaderController.setPreferredSize(new Dimension(125, 125));
			_btnReaderController.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnReaderController.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnReaderController.setContentAreaFilled(false);
			_btnReaderController.setOpaque(true);
			_btnReaderController.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnReaderController.addActionListener(this.getConfigMenuPanelControl());
		}
		return _btnReaderController;
	}

	/**
	 * Same lazy build; its action command "cad_operadores" identifies the click to the shared
	 * control. This button goes in column 3 of the first row.
	 */
	public JButton getBtnOperators() {
		if (_btnOperators == null) {
			_btnOperators = new JButton();
			_btnOperators.setName("cad_operadores");
			_btnOperators.setActionCommand("cad_operadores");
			_btnOperators.setText(BundleUtil.getString("ipass.menu.configuration.btn.operator"));
			_btnOperators.setForeground(Color.WHITE);
			_btnOperators.setFont(ROBOTO_12);
			_btnOperators.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-operators.png")));
			_btnOperators.setFocusable(false);
			_btnOperators.setBackground(GigaContantsUI.BTN_MENU);
			_btnOperators.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnOperators.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnOperators.setPreferredSize(new Dimension(125, 125));
			_btnOperators.setContentAreaFilled(false);
			_btnOperators.setOpaque(true);
			_btnOperators.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnOperators.addActionListener(this.getConfigMenuPanelControl());

		}

		return _btnOperators;
	}

	/**
	 * Same lazy build; this button fills the last cell of the first row, column 4.
	 */
	public JButton getBtnAlarms() {
		if (_btnAlarms == null) {
			_btnAlarms = new JButton();
			_btnAlarms.setName("cad_alarm");
			_btnAlarms.setActionCommand("cad_alarm");
			_btnAlarms.setText(BundleUtil.getString("ipass.menu.configuration.btn.alarm"));
			_btnAlarms.setForeground(Color.WHITE);
			_btnAlarms.setFont(ROBOTO_12);
			_btnAlarms.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-alarm.png")));
			_btnAlarms.setFocusable(false);
			_btnAlarms.setBackground(GigaContantsUI.BTN_MENU);
			_btnAlarms.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnAlarms.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnAlarms.setPreferredSize(new Dimension(125, 125));
			_btnAlarms.setContentAreaFilled(false);
			_btnAlarms.setOpaque(true);
			_btnAlarms.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnAlarms.addActionListener(this.getConfigMenuPanelControl());

		}

		return _btnAlarms;
	}


	/**
	 * Same lazy build; this button opens the second row at column 0, where the left inset is back
	 * to 10.
	 */
	public JButton getBtnCamera() {
		if (_btnCamera == null) {
			_btnCamera = new JButton();
			_btnCamera.setName("cad_camera");
			_btnCamera.setActionCommand("cad_camera");
			_btnCamera.setText(BundleUtil.getString("ipass.menu.configuration.btn.reader.camera"));
			_btnCamera.setForeground(Color.WHITE);
			_btnCamera.setFont(ROBOTO_12);
			_btnCamera.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-camera.png")));
			_btnCamera.setFocusable(false);
			_btnCamera.setBackground(GigaContantsUI.BTN_MENU);
			_btnCamera.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnCamera.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnCamera.setPreferredSize(new Dimension(125, 125));
			_btnCamera.setContentAreaFilled(false);
			_btnCamera.setOpaque(true);
			_btnCamera.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnCamera.addActionListener(this.getConfigMenuPanelControl());

		}

		return _btnCamera;
	}

	/**
	 * Same lazy build, with action command "fer_config_smtp". This button sits in column 1 of the
	 * second row.
	 */
	public JButton getBtnSMTP() {
		if (_btnSMTP == null) {
			_btnSMTP = new JButton();
			_btnSMTP.setName("fer_config_smtp");
			_btnSMTP.setActionCommand("fer_config_smtp");
			_btnSMTP.setText(BundleUtil.getString("ipass.menu.configuration.btn.email"));
			_btnSMTP.setForeground(Color.WHITE);
			_btnSMTP.setFont(ROBOTO_12);
			_btnSMTP.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-email.png")));
			_btnSMTP.setFocusable(false);
			_btnSMTP.setBackground(GigaContantsUI.BTN_MENU);
			_btnSMTP.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnSMTP.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnSMTP.setPreferredSize(new Dimension(125, 125));
			_btnSMTP.setContentAreaFilled(false);
			_btnSMTP.setOpaque(true);
			_btnSMTP.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnSMTP.addActionListener(this.getConfigMenuPanelControl());
		}

		return _btnSMTP;
	}



	/**
	 * Same lazy build with the smaller font; this button goes in column 2 of the second row.
	 */
	public JButton getBtnLogTypes() {
		if (_btnLogTypes == null) {
			_btnLogTypes = new JButton();
			_btnLogTypes.setName("cad_tipos_logs");
			_btnLogTypes.setActionCommand("cad_tipos_logs");
			_btnLogTypes.setText(BundleUtil.getString("ipass.menu.configuration.btn.events.types"));
			_btnLogTypes.setForeground(Color.WHITE);
			_btnLogTypes.setFont(ROBOTO_11);
			_btnLogTypes.setIcon(new ImageIcon(this.getClass().getResource("/images/conf-log-types.png")));
			_btnLogTypes.setFocusable(false);
			_btnLogTypes.setBackground(GigaContantsUI.BTN_MENU);
			_btnLogTypes.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnLogTypes.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnLogTypes.setPreferredSize(new Dimension(125, 125));
			_btnLogTypes.setContentAreaFilled(false);
			_btnLogTypes.setOpaque(true);
			_btnLogTypes.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnLogTypes.addActionListener(this.getConfigMenuPanelControl());
		}

		return _btnLogTypes;
	}

	public JButton getBtnMonitoringProperties() {
		if (_btnMonitoringProperties == null) {
			_btnMonitoringProperties = new JButton();
			_btnMonitoringProperties.setName("acess_monitoramento");
			_btnMonitoringProperties.setActionCommand("acess_monitoramento");
			_btnMonitoringProperties.setText(BundleUtil.getString("ipass.menu.configuration.btn.om.filter"));
			_btnMonitoringProperties.setForeground(Color.WHITE);
			_btnMonitoringProperties.setFont(ROBOTO_11);
			// getBtnEmailSigmaFilter loads this same icon path, so both buttons show the same
			// image.
			_btnMonitoringProperties.setIcon(new ImageIcon(this.getClass().getResource("/images/properties.png")));
			_btnMonitoringProperties.setFocusable(false);
			_btnMonitoringProperties.setBackground(GigaContantsUI.BTN_MENU);
			_btnMonitoringProperties.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnMonitoringProperties.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnMonitoringProperties.setPreferredSize(new Dimension(125, 125));
			_btnMonitoringProperties.setContentAreaFilled(false);
			_btnMonitoringProperties.setOpaque(true);
			_btnMonitoringProperties.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnMonitoringProperties.addActionListener(this.getConfigMenuPanelControl());
		}

		return _btnMonitoringProperties;
	}
	
	/**
	 * Same lazy build; this button fills the last cell of the grid, row 1, column 4.
	 */
	public JButton getBtnEmailSigmaFilter() {
		if (_btnEmailSigmaFilter == null) {
			_btnEmailSigmaFilter = new JButton();
			_btnEmailSigmaFilter.setName("acess_email_filter");
			_btnEmailSigmaFilter.setActionCommand("acess_email_filter");
			_btnEmailSigmaFilter.setText(BundleUtil.getString("ipass.menu.configuration.btn.om.emailFilter"));
			_btnEmailSigmaFilter.setForeground(Color.WHITE);
			_btnEmailSigmaFilter.setFont(ROBOTO_11);
			_btnEmailSigmaFilter.setIcon(new ImageIcon(this.getClass().getResource("/images/properties.png")));
			_btnEmailSigmaFilter.setFocusable(false);
			_btnEmailSigmaFilter.setBackground(GigaContantsUI.BTN_MENU);
			_btnEmailSigmaFilter.setVerticalTextPosition(SwingConstants.BOTTOM);
			_btnEmailSigmaFilter.setHorizontalTextPosition(SwingConstants.CENTER);
			_btnEmailSigmaFilter.setPreferredSize(new Dimension(125, 125));
			_btnEmailSigmaFilter.setContentAreaFilled(false);
			_btnEmailSigmaFilter.setOpaque(true);
			_btnEmailSigmaFilter.addMouseListener(ColorMenuButtonListener.getInstance());
			_btnEmailSigmaFilter.addActionListener(this.getConfigMenuPanelControl());
		}

		return _btnEmailSigmaFilter;
	}

	/**
	 * The first call happens inside initialize through getBtnConfig, so the control is built
	 * during construction with the frame cast to MainFrame. Every later call, including calls from
	 * outside this class, returns that same object.
	 */
	public ConfigMenuPanelControl getConfigMenuPanelControl() {
		if (_configMenuPanelControl == null) {
			_configMenuPanelControl = new ConfigMenuPanelControl((MainFrame) _frame);
		}
		return _configMenuPanelControl;
	}

}
