/*
 * Drives the main menu bar. CONFIG, SYNCRONIZE, ACCESS, HELP and REPORT each toggle a drop-down
 * submenu panel drawn on the frame's glass pane, and LOGIN_LOGOUT either opens the login dialog or
 * logs out. Whether a click opens, closes or switches a submenu depends on two pieces of shared
 * state: the glass pane's visibility and _lastButtonClicked. Each submenu panel is built once by
 * its getter and reused. populateMenus indexes the submenu buttons by name so that
 * disableAllMenus, enableAllMenus and enableMenu can switch them per operator permission.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.LoginDialog;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.AccessMenuPanel;
import com.brivonix.giga.gui.menu.ConfigMenuPanel;
import com.brivonix.giga.gui.menu.HelpMenuPanel;
import com.brivonix.giga.gui.menu.MenuPanel;
import com.brivonix.giga.gui.menu.ReportsMenuPanel;
import com.brivonix.giga.gui.menu.SyncronizeMenuPanel;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmManager;
import com.brivonix.giga.gui.util.ColorMenuButtonListener;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Function;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 *
 * This class respond menu panel events, includes show menu panels.
 *
 */
public class MenuPanelControl implements ActionListener, MouseListener {

	/**
	 * Cast to MainFrame in several methods, so the frame passed in must be a MainFrame at runtime.
	 */
	private JFrame _frame = null;
	private MenuPanel _menuPanel = null;
	/**
	 * The top-level button from the previous action. It decides whether a second click closes the
	 * open submenu or switches to another, and the glass pane listener reads it too.
	 */
	private JButton _lastButtonClicked = null;
	private LoginDialog _loginDialog = null;
	/**
	 * Submenu buttons keyed by their component name. It stays null until populateMenus runs, and
	 * the enable and disable methods depend on it.
	 */
	private Map<String, JButton> _menus = null;
	/**
	 * The five submenu panels are created lazily by their getters and then kept for the life of
	 * this controller.
	 */
	private ConfigMenuPanel _configMenuPanel = null;
	private SyncronizeMenuPanel _syncronizeMenuPanel = null;
	private ReportsMenuPanel _reportsMenuPanel = null;
	private AccessMenuPanel _accessMenuPanel = null;
	private HelpMenuPanel _helpMenuPanel = null;

	public MenuPanelControl(MenuPanel menuPanel, JFrame frame) {
		_menuPanel = menuPanel;
		_frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// For each submenu command: if no submenu is showing, show this one and attach the
		// outside-click listener. If one is showing, hide it, and reopen only when the click came
		// from a different button. Example: CONFIG is open and REPORT is clicked, so the glass
		// pane is hidden, "CONFIG" differs from "REPORT", and the reports panel is shown. Clicking
		// CONFIG again only closes it.
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();

			if (button.getActionCommand().equals("CONFIG")) {
				if (!_frame.getGlassPane().isVisible()) {
					showConfigMenuPanel();
					listener();
				} else {
					_frame.getGlassPane().setVisible(false);
					if (!_lastButtonClicked.getActionCommand().equals("CONFIG")) {
						showConfigMenuPanel();
					}
				}
			} else if (button.getActionCommand().equals("SYNCRONIZE")) {
				if (!_frame.getGlassPane().isVisible()) {
					showSyncronizeMenuPanel();
					listener();
				} else {
					_frame.getGlassPane().setVisible(false);
					if (!_lastButtonClicked.getActionCommand().equals("SYNCRONIZE")) {
						showSyncronizeMenuPanel();
					}
				}
			}

			else if (button.getActionCommand().equals("ACCESS")) {
				if (!_frame.getGlassPane().isVisible()) {
					showAccessMenuPanel();
					listener();
				} else {
					_frame.getGlassPane().setVisible(false);
					if (!_lastButtonClicked.getActionCommand().equals("ACCESS")) {
						showAccessMenuPanel();
					}
				}
			}

			else if (button.getActionCommand().equals("HELP")) {
				if (!_frame.getGlassPane().isVisible()) {
					showHelpMenuPanel();
					listener();
				} else {
					_frame.getGlassPane().setVisible(false);
					if (!_lastButtonClicked.getActionCommand().equals("HELP")) {
						showHelpMenuPanel();
					}
				}
			} else if (button.getActionCommand().equals("REPORT")) {
				if (!_frame.getGlassPane().isVisible()) {
					showReportsMenuPanel();
					listener();
				} else {
					_frame.getGlassPane().setVisible(false);
					if (!_lastButtonClicked.getActionCommand().equals("REPORT")) {
						showReportsMenuPanel();
					}
				}
			} else if (button.getActionCommand().equals("LOGIN_LOGOUT")) {

				// isLogin() true means the button currently offers login. logout() sets it back to
				// true.
				if (((MainFrame) _frame).getMenuPanel().isLogin()) {
					getLoginDialog();
				} else {
					logout();
					// The idle colour of the state logout() left (a declined logout keeps it
					// offering logout), matching mouseExited.
					if (((MainFrame) _frame).getMenuPanel().isLogin()) {
						button.setBackground(GigaContantsUI.DARK_GREEN);
					} else {
						button.setBackground(GigaContantsUI.DARK_RED);
					}
				}

			}

			// Recorded after every button event, including LOGIN_LOGOUT, so the next submenu click
			// compares against it.
			_lastButtonClicked = button;
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Hovering darkens submenu buttons. The login/logout button instead lightens to green or
		// red, depending on which action it offers.
		JButton button = (JButton) e.getSource();
		if (button != _menuPanel.getButtonLoginLogout()) {
			button.setBackground(GigaContantsUI.DARK_GREEN);
		} else {
			if (((MainFrame) _frame).getMenuPanel().isLogin()) {
				button.setBackground(GigaContantsUI.LIGHT_GREEN);
			} else {
				button.setBackground(GigaContantsUI.LIGHT_RED);
			}
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		JButton button = (JButton) e.getSource();
		if (button != _menuPanel.getButtonLoginLogout()) {
			// While a submenu is open, the button keeps its dark hover colour, so the button that
			// opened the menu stays highlighted.
			if (!_frame.getGlassPane().isVisible()) {
				button.setBackground(GigaContantsUI.LIGHT_GREEN);
			}
		} else {

			if (((MainFrame) _frame).getMenuPanel().isLogin()) {
				button.setBackground(GigaContantsUI.DARK_GREEN);
			} else {
				button.setBackground(GigaContantsUI.DARK_RED);
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Show the configuration menu panel on the frame's glass pane.
	 */
	private void showConfigMenuPanel() {
		// Each call installs a brand-new transparent glass pane, so listeners added to the
		// previous pane by listener() are dropped with it. The null layout leaves the submenu
		// panel at whatever bounds it set for itself.
		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.setLayout(null);
		jPanel.add(getConfigMenuPanel());
		_frame.setGlassPane(jPanel);
		_frame.getGlassPane().setVisible(true);
	}

	/**
	 * Show the synchronization menu panel on the frame's glass pane.
	 */
	private void showSyncronizeMenuPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.setLayout(null);
		jPanel.add(getSyncronizeMenuPanel());
		_frame.setGlassPane(jPanel);
		_frame.getGlassPane().setVisible(true);
	}

	/**
	 * Show the reports menu panel on the frame's glass pane.
	 */
	private void showReportsMenuPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.setLayout(null);
		jPanel.add(getReportsMenuPanel());
		_frame.setGlassPane(jPanel);
		_frame.getGlassPane().setVisible(true);
	}

	/**
	 * Show the access menu panel on the frame's glass pane.
	 */
	private void showAccessMenuPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.setLayout(null);
		jPanel.add(getAccessMenuPanel());
		_frame.setGlassPane(jPanel);
		_frame.getGlassPane().setVisible(true);
	}

	/**
	 * Show the help menu panel on the frame's glass pane.
	 */
	private void showHelpMenuPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setOpaque(false);
		jPanel.setLayout(null);
		jPanel.add(getHelpMenuPanel());
		_frame.setGlassPane(jPanel);
		_frame.getGlassPane().setVisible(true);
	}

	/**
	 * Builds the panel on first call, passing the frame and the top-level button that opens it.
	 * Later calls return the same instance.
	 */
	public AccessMenuPanel getAccessMenuPanel() {
		if (_accessMenuPanel == null) {
			_accessMenuPanel = new AccessMenuPanel(_frame, _menuPanel.getButtonAccess());
		}
		return _accessMenuPanel;
	}

	public ReportsMenuPanel getReportsMenuPanel() {
		if (_reportsMenuPanel == null) {
			_reportsMenuPanel = new ReportsMenuPanel(_frame, _menuPanel.getButtonReports());
		}
		return _reportsMenuPanel;
	}

	public ConfigMenuPanel getConfigMenuPanel() {
		if (_configMenuPanel == null) {
			_configMenuPanel = new ConfigMenuPanel(_frame, _menuPanel.getButtonConfig());
		}

		return _configMenuPanel;

	}

	public SyncronizeMenuPanel getSyncronizeMenuPanel() {
		if (_syncronizeMenuPanel == null) {
			_syncronizeMenuPanel = new SyncronizeMenuPanel(_frame, _menuPanel.getButtonSyncronize());
		}
		return _syncronizeMenuPanel;
	}

	public HelpMenuPanel getHelpMenuPanel() {
		if (_helpMenuPanel == null) {
			_helpMenuPanel = new HelpMenuPanel(_frame, _menuPanel.getButtonHelp());
		}
		return _helpMenuPanel;
	}

	/**
	 * Adds a click handler to the current glass pane. Clicking anywhere outside the submenu closes
	 * it and restores the last button's colour. If the click fell on a different top-level button,
	 * that button is clicked programmatically. Because the pane is already hidden at that point,
	 * actionPerformed takes its "not visible" branch and opens the new submenu. So one click both
	 * closes the old menu and opens another.
	 */
	public void listener() {

		_frame.getGlassPane().addMouseListener(new MouseListener() {

			@Override
			public void mouseReleased(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (_frame.getGlassPane().isVisible()) {
					_frame.getGlassPane().setVisible(false);
					if (_lastButtonClicked != null) {
						_lastButtonClicked.setBackground(GigaContantsUI.LIGHT_GREEN);

					}

					// The point is converted from glass pane to menu panel coordinates.
					Component component = _menuPanel.getComponentAt(SwingUtilities.convertPoint(_frame.getGlassPane(), e.getPoint(), _menuPanel));
					// getComponentAt returns the direct child of the menu panel at that point, so
					// only clicks on its top-level buttons qualify.
					if (component != null && component instanceof JButton) {
						JButton button = (JButton) component;
						button.setBackground(GigaContantsUI.DARK_GREEN);

						// Clicking the button whose menu was open only closes it.
						// _lastButtonClicked is updated before doClick, and actionPerformed sets
						// it again afterwards.
						if (!_lastButtonClicked.equals(button)) {
							_lastButtonClicked = button;
							button.doClick();
						}

					}

				}
			}
		});
	}

	/**
	 * Shows a wait cursor and refuses when the session is disconnected, returning null after an
	 * error alert. Otherwise the dialog is created on first use. On reuse its fields are cleared
	 * and it is recentred on the frame. The cursor is reset on both paths.
	 */
	public LoginDialog getLoginDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		if (!ClientSession.isConnected()) {
			DialogGigaUtil.alertError(BundleUtil.getMsg("server.off.error"), _frame);
			_frame.requestFocus();
			_frame.setCursor(Cursor.getDefaultCursor());
			return null;
		}

		if (_loginDialog == null) {
			_loginDialog = new LoginDialog((MainFrame) _frame,
					((MainFrame) _frame).getOnlineMonitoringPanel().getOnlineMonitoringPanelControl());
			_loginDialog.setVisible(true);
		} else {
			_loginDialog.getLoginDialogControl().clearFields();
			_loginDialog.setLocationRelativeTo(_frame);
			_loginDialog.setVisible(true);
		}

		_frame.requestFocus();
		_frame.setCursor(Cursor.getDefaultCursor());
		return _loginDialog;
	}

	/**
	 * Forces all five submenu panels to be built up front, rather than on their first display.
	 */
	public void initializeMenus() {
		getAccessMenuPanel();
		getHelpMenuPanel();
		getConfigMenuPanel();
		getSyncronizeMenuPanel();
		getReportsMenuPanel();
	}

	/**
	 * Runs only once, because later calls see a non-null map. Keys are the buttons' getName()
	 * values, and these must equal the Function names that enableMenu receives for a permission to
	 * unlock a button. Duplicate names overwrite earlier entries.
	 */
	public void populateMenus() {
		if (_menus == null) {
			_menus = new HashMap<String, JButton>();

			_menus.put(getAccessMenuPanel().getBtnHierarchy().getName(), getAccessMenuPanel().getBtnHierarchy());
			_menus.put(getAccessMenuPanel().getBtnBlackList().getName(), getAccessMenuPanel().getBtnBlackList());
			_menus.put(getAccessMenuPanel().getBtnExtendVisit().getName(), getAccessMenuPanel().getBtnExtendVisit());
			_menus.put(getAccessMenuPanel().getBtnGroups().getName(), getAccessMenuPanel().getBtnGroups());
			_menus.put(getAccessMenuPanel().getBtnHolidays().getName(), getAccessMenuPanel().getBtnHolidays());
			_menus.put(getAccessMenuPanel().getBtnLogHistory().getName(), getAccessMenuPanel().getBtnLogHistory());
			_menus.put(getAccessMenuPanel().getBtnTimezone().getName(), getAccessMenuPanel().getBtnTimezone());
			_menus.put(getAccessMenuPanel().getBtnUsers().getName(), getAccessMenuPanel().getBtnUsers());
			_menus.put(getAccessMenuPanel().getBtnVisits().getName(), getAccessMenuPanel().getBtnVisits());

			_menus.put(getConfigMenuPanel().getBtnAlarms().getName(), getConfigMenuPanel().getBtnAlarms());
			_menus.put(getConfigMenuPanel().getBtnCamera().getName(), getConfigMenuPanel().getBtnCamera());
			_menus.put(getConfigMenuPanel().getBtnControllers().getName(), getConfigMenuPanel().getBtnControllers());
			_menus.put(getConfigMenuPanel().getBtnCFTV().getName(), getConfigMenuPanel().getBtnCFTV());
			_menus.put(getConfigMenuPanel().getBtnOperators().getName(), getConfigMenuPanel().getBtnOperators());
			_menus.put(getConfigMenuPanel().getBtnReaderController().getName(), getConfigMenuPanel().getBtnReaderController());
			_menus.put(getConfigMenuPanel().getBtnSMTP().getName(), getConfigMenuPanel().getBtnSMTP());
			_menus.put(getConfigMenuPanel().getBtnMonitoringProperties().getName(), getConfigMenuPanel().getBtnMonitoringProperties());
			_menus.put(getConfigMenuPanel().getBtnEmailSigmaFilter().getName(), getConfigMenuPanel().getBtnEmailSigmaFilter());
			
			_menus.put(getReportsMenuPanel().getBtnEventsReports().getName(), getReportsMenuPanel().getBtnEventsReports());
			_menus.put(getReportsMenuPanel().getBtnUserPortsReports().getName(), getReportsMenuPanel().getBtnUserPortsReports());
			_menus.put(getReportsMenuPanel().getBtnUserReports().getName(), getReportsMenuPanel().getBtnUserReports());
			_menus.put(getReportsMenuPanel().getBtnVisitReports().getName(), getReportsMenuPanel().getBtnVisitReports());

			_menus.put(getSyncronizeMenuPanel().getBtnSyncronizeAll().getName(), getSyncronizeMenuPanel().getBtnSyncronizeAll());
			_menus.put(getSyncronizeMenuPanel().getBtnSyncronizeControllers().getName(), getSyncronizeMenuPanel()
					.getBtnSyncronizeControllers());
			_menus.put(getSyncronizeMenuPanel().getBtnSyncronizeHierarchies().getName(), getSyncronizeMenuPanel()
					.getBtnSyncronizeHierarchies());
			_menus.put(getSyncronizeMenuPanel().getBtnSyncronizeUsers().getName(), getSyncronizeMenuPanel().getBtnSyncronizeUsers());

		}
	}

	/**
	 * Does nothing before populateMenus. Removing the shared colour listener stops disabled
	 * buttons from changing colour on hover.
	 */
	public void disableAllMenus() {
		if (_menus != null && _menus.size() > 0) {

			for (JButton button : _menus.values()) {
				button.setEnabled(false);
				button.removeMouseListener(ColorMenuButtonListener.getInstance());
			}
		}
	}

	/**
	 * Re-enables every indexed button and reattaches the shared colour listener that
	 * disableAllMenus removed.
	 */
	public void enableAllMenus() {
		if (_menus != null && _menus.size() > 0) {

			for (JButton button : _menus.values()) {
				button.setEnabled(true);
				button.addMouseListener(ColorMenuButtonListener.getInstance());
			}
		}
	}

	/**
	 * Enables only the buttons whose names match the given functions; names with no button are
	 * skipped. "function_om_filter" additionally turns on online monitoring. _menus is read
	 * directly, so populateMenus must have run before a non-empty list is passed.
	 */
	public void enableMenu(List<Function> functions) {
		if (functions != null) {
			for (Function function : functions) {
				if (function.getName().equals("function_om_filter")) {
					((MainFrame) _frame).enableOnlineMonitoring();
				}

				JButton button = _menus.get(function.getName());

				if (button != null) {
					button.setEnabled(true);
					button.addMouseListener(ColorMenuButtonListener.getInstance());
				}
			}
		}
	}

	/**
	 * When the server is unreachable, the user must confirm. Declining returns with nothing
	 * changed, so the button keeps offering logout.
	 */
	public void logout() {

		if (!ClientSession.isConnected()) {
			String msg = BundleUtil.getMsg("ipass.msg.server.offline");
			msg += BundleUtil.getMsg("ipass.mainframe.confirm.logoff");
			int option = DialogGigaUtil.confirm(msg, null);

			if (option != JOptionPane.YES_OPTION) {
				return;
			}
		}

		((MainFrame) _frame).disableOnlineMonitoring();
		// All submenu buttons are locked before the session ends, so nothing stays usable without
		// an operator.
		disableAllMenus();

		((MainFrame) _frame).getMenuPanel().setIsLogin(true);

		// The LOGOUT request is sent with the current operator, which is why the operator is
		// cleared only on the last line.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(ClientSession.getOperator(), CommandsConstant.LOGOUT);
		AlarmManager.stopAllAlarms();
		_frame.setTitle(BundleUtil.getString("ipass.main.frame.title"));
		Log.LOGGER.info("Logout  : " + response.getType());
		ClientSession.setOperator(null);
	}

}
