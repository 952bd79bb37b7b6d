/*
 * Builds the main window: a menu strip on top and a container below that shows either a background
 * panel or the online monitoring panel. Each sub-component is created lazily by its getter and
 * cached, so getters can be called in any order and later calls return the same instance.
 * Construction lays out the window, registers the InitializeControl as window listener, then
 * starts communication through it. Turning monitoring on or off asks the server first; panels are
 * swapped, the package handler rewired and the session flag updated only when the response is
 * accepted.
 */
package com.brivonix.giga.gui.frame;

import com.brivonix.giga.control.PackageArrivedHandler;
import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.control.InitializeControl;
import com.brivonix.giga.gui.control.LoginDialogControl;
import com.brivonix.giga.gui.util.Background;
import com.brivonix.giga.view.MenuPanel;
import com.brivonix.giga.view.OnlineMonitoringPanel;
import com.brivonix.giga.view.StatusPanel;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MainFrame extends JFrame {

	private static final long serialVersionUID = -1945905967227930808L;
	private OnlineMonitoringPanel _onlineMonitoringPanel = null;
	private MenuPanel _menuPanel = null;
	private JPanel _container = null;
	private StatusPanel _statusPanel = null;
	private InitializeControl _initializeControl = null;
	private Background _background = null;
	/**
	 * Tracks which panel the container currently shows; it guards both toggle methods, so a
	 * repeated call sends no request and changes nothing.
	 */
	private boolean _isMonitoring = false;
	private PackageArrivedHandler _packageArrivedHandler = null;

	public static boolean DEV_MODE = false;

	public MainFrame() {

		setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/images/favicon.png")));

		initialize();

	}

	private void initialize() {

		// Closing the window does nothing by itself; close handling is left to the
		// InitializeControl registered as window listener below.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setSize(1024, 768);
		this.setMinimumSize(new Dimension(1024, 768));
		this.setTitle(BundleUtil.getString("ipass.main.frame.title"));
		this.setLocationRelativeTo(null);
		this.getContentPane().setBackground(GigaContantsUI.GRAY_225);
		this.setBackground(GigaContantsUI.GRAY_225);

		// These labels go into UIManager before any option pane is built, so later yes/no dialogs
		// use the localized text.
		UIManager.put("OptionPane.yesButtonText", BundleUtil.getString("ipass.mainframe.lbl.yes"));
		UIManager.put("OptionPane.noButtonText", BundleUtil.getString("ipass.mainframe.lbl.no"));

		this.addWindowListener(getInitializeControl());

		getContentPane().setLayout(new GridBagLayout());

		// Menu panel

		GridBagConstraints menuConstraints = new GridBagConstraints();

		menuConstraints.gridx = 0;
		menuConstraints.gridy = 0;
		menuConstraints.fill = GridBagConstraints.HORIZONTAL;
		menuConstraints.anchor = GridBagConstraints.NORTH;
		menuConstraints.insets = new Insets(10, 10, 0, 10);

		getContentPane().add(getMenuPanel(), menuConstraints);

		// Main container

		GridBagConstraints containerConstraints = new GridBagConstraints();

		containerConstraints.gridx = 0;
		containerConstraints.gridy = 1;
		containerConstraints.fill = GridBagConstraints.BOTH;
		// Only the container gets weight, so it takes all extra space on resize while the menu row
		// keeps its preferred height.
		containerConstraints.weightx = 1;
		containerConstraints.weighty = 1;
		containerConstraints.insets = new Insets(10, 10, 10, 10);

		getContentPane().add(getMainContainer(), containerConstraints);

		getInitializeControl().startCommunication();

	}

	public StatusPanel getStatusPanel() {
		if (_statusPanel == null) {
			_statusPanel = new StatusPanel(this);
		}
		return _statusPanel;
	}

	public OnlineMonitoringPanel getOnlineMonitoringPanel() {
		if (_onlineMonitoringPanel == null) {
			_onlineMonitoringPanel = new OnlineMonitoringPanel(this);
		}
		return _onlineMonitoringPanel;
	}

	public MenuPanel getMenuPanel() {
		if (_menuPanel == null) {
			_menuPanel = new MenuPanel(this);
		}
		return _menuPanel;
	}

	public JPanel getMainContainer() {
		if (_container == null) {
			_container = new JPanel();

			_container.setLayout(new BorderLayout());
			_container.add(getBackgroundPanel(), BorderLayout.CENTER);
			_container.setBackground(GigaContantsUI.GRAY_225);

		}
		return _container;
	}

	public InitializeControl getInitializeControl() {
		if (_initializeControl == null) {
			_initializeControl = new InitializeControl(this);
		}
		return _initializeControl;
	}

	public Background getBackgroundPanel() {
		if (_background == null) {
			// The status panel is created first if needed, since the background wraps it; the
			// 2000x2000 size is overridden once the BorderLayout lays out the container.
			_background = new Background(getStatusPanel());
			_background.setSize(2000, 2000);
		}
		return _background;
	}

	public void enableOnlineMonitoring() {
		if (!_isMonitoring) {

			// Request code 21 is sent with the current operator, and the processed reply decides
			// whether the switch happens at all.
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(ClientSession
					.getOperator(), 21);

			boolean isCorrect = CommonGuiUtil.processResponse(response,
					"ipass.menu.access.monitoring");

			if(isCorrect) {
				getMainContainer().remove(getBackgroundPanel());

				getMainContainer().add(getOnlineMonitoringPanel(),
						BorderLayout.CENTER);

				getPackageArrivedHandler().setOnlineMonitor(getOnlineMonitoringPanel());

				// revalidate re-runs the container layout after the remove/add pair; repaint then
				// clears what the old panel drew.
				getMainContainer().revalidate();

				ClientSession.setIsMonitoring(true);

				repaint();

				_isMonitoring = true;
			}
		}
	}

	public void disableOnlineMonitoring() {
		if (_isMonitoring) {

			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(ClientSession
					.getOperator(), 22);

			boolean isCorrect = CommonGuiUtil.processResponse(response,
					"ipass.menu.access.monitoring");
			
			if(isCorrect) {

				// Events are cleared on the monitoring panel's control before the panel is
				// detached; the cached panel instance is reused by the next enable.
				getOnlineMonitoringPanel().getOnlineMonitoringPanelControl().clearEventsLogout();

				getMainContainer().remove(getOnlineMonitoringPanel());

				getMainContainer().add(getBackgroundPanel(), BorderLayout.CENTER);
				
				// Passing null unhooks the monitoring panel from the package handler, undoing the
				// enable path.
				getPackageArrivedHandler().setOnlineMonitor(null);

				getMainContainer().revalidate();

				ClientSession.setIsMonitoring(false);
				
				repaint();

				_isMonitoring = false;
			}

		}
	}

	public PackageArrivedHandler getPackageArrivedHandler() {
		if (_packageArrivedHandler == null) {
			// Taken once from InitializeControl and cached, so later calls return this same
			// handler.
			_packageArrivedHandler = getInitializeControl().getPackageArrivedHandler();
		}
		return _packageArrivedHandler;
	}

	public void devMode() {
		// Builds a login controller with null as its first argument and runs its user check at
		// once with fixed values, tied to the monitoring panel's control.
		LoginDialogControl ldc = new LoginDialogControl(null, this, getOnlineMonitoringPanel().getOnlineMonitoringPanelControl());
		ldc.checkUser("admin", "admin");
	}

}
