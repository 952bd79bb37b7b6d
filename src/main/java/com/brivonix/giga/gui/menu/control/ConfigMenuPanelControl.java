/*
 * Routes clicks on the config-menu buttons, by action command, to dialogs for controllers, server
 * connection, readers, operators, alarms, cameras, SMTP e-mail, two filter types and CFTV. A click
 * first hides a visible glass pane and recolours the config button, and non-JButton sources are
 * ignored. Each entry starts a progress bar and queues its get method with invokeLater, and that
 * method closes the bar before showing the dialog. Server connection and camera open without
 * checking ClientSession.isConnected(), while each other entry shows only an error alert when
 * disconnected. Most dialogs are cached and refreshed on reuse, but the server connection dialog
 * is rebuilt on each call and the SMTP dialog is dropped after a failed load.
 */
package com.brivonix.giga.gui.menu.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.main.control.ProgressBarDialogControl;
import com.brivonix.giga.gui.menu.config.alarm.AlarmDialog;
import com.brivonix.giga.gui.menu.config.camera.ConfigCamDialog;
import com.brivonix.giga.gui.menu.config.cftv.CFTVDialog;
import com.brivonix.giga.gui.menu.config.connection.ServerConnectionDialog;
import com.brivonix.giga.gui.menu.config.controller.ControllerDialog;
import com.brivonix.giga.gui.menu.config.email.SMTPDialog;
import com.brivonix.giga.gui.menu.config.email.control.SMTPDialogControl;
import com.brivonix.giga.gui.menu.config.filter.FilterDialog;
import com.brivonix.giga.gui.menu.config.operator.OperatorDialog;
import com.brivonix.giga.gui.menu.config.reader.ReaderControllerDialog;
import com.brivonix.giga.gui.menu.config.reader.control.ReaderControllerControl;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.FilterUtil;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class ConfigMenuPanelControl implements ActionListener {
	/**
	 * Owner of every dialog here. It is also the source of the glass pane, the config button and
	 * the online monitoring panel given to both filter dialogs.
	 */
	private MainFrame _frame = null;
	/**
	 * Dialog caches, null until first shown. The two FilterDialog fields hold separate instances
	 * of different filter types, each refreshed through its own panel.
	 */
	private ControllerDialog _controllerFormDialog = null;
	private ServerConnectionDialog _serverConnectionDialog = null;
	private ReaderControllerDialog _readerDialog = null;
	/**
	 * Set from _readerDialog when that dialog is first built. The reuse path calls it, so it must
	 * stay paired with that field.
	 */
	private ReaderControllerControl _readerDialogControl = null;
	private OperatorDialog _operatorDialog = null;
	private ConfigCamDialog _camConfigDialog = null;
	private AlarmDialog _alarmDialog = null;
	private SMTPDialog _smtpDialog = null;
	/**
	 * Paired with _smtpDialog. Each is built lazily when null, and both are cleared together after
	 * a failed load.
	 */
	private SMTPDialogControl _smtpDialogController = null;
	private FilterDialog _OMfilterDialog = null;
	private FilterDialog _EmailfilterDialog = null;
	private CFTVDialog _cftvDialog = null;

	public ConfigMenuPanelControl(MainFrame frame) {
		_frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton button = (JButton) e.getSource();
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				// Same glass-pane step as in the access menu, but it resets the config button's
				// colour.
				_frame.getMenuPanel().getButtonConfig().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			// Commands are matched by a chain of equals calls. An unmatched command does nothing
			// beyond the glass-pane step.
			if (button.getActionCommand().equals("function_controllers")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getControllerFormDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_server_connection")) {
				// This entry has no connection check, so the server connection dialog opens even
				// while the session is disconnected.
				ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServerConnectionDialog();
					}
				});
			} else if (button.getActionCommand().equals("function_reader_controller")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getReaderControllerDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_operators")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getOperatorDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_alarms")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getAlarmDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_camera")) {
				// Camera configuration is likewise opened without a connection check.
				ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getCamConfigDialog();
					}
				});
			} else if (button.getActionCommand().equals("function_email")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getSMTPDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_om_filter")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getMonitoringPropertiesDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_email_sigma_filter")) {
				 if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getAccessEmailFilterDialog();
						}
					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			} else if (button.getActionCommand().equals("function_access_cftv")) {
				if (ClientSession.isConnected()) {
					ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getCFTVDialog();
						}

					});
				} else {
					DialogGigaUtil.alertError("server.off.error");
				}
			}
		}
	}

	/**
	 * Reuse reloads the controller list with a new, empty OperatorsController as its argument.
	 */
	public ControllerDialog getControllerFormDialog() {
		if (_controllerFormDialog == null) {
			_controllerFormDialog = new ControllerDialog(_frame);
		} else {
			_controllerFormDialog.getPanelList().loadData(new OperatorsController());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_controllerFormDialog.setVisible(true);
		return _controllerFormDialog;
	}

	public ReaderControllerDialog getReaderControllerDialog() {
		if (_readerDialog == null) {
			_readerDialog = new ReaderControllerDialog(_frame);
			// The dialog's own control (its save listener), which loads the combos as it is made.
			_readerDialogControl = _readerDialog.getReaderControllerControl();
		} else {
			// On reuse, the controller combos are refreshed through the cached control, not
			// through the dialog.
			_readerDialogControl.loadComboControllers();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_readerDialog.setVisible(true);
		return _readerDialog;
	}

	public OperatorDialog getOperatorDialog() {
		if (_operatorDialog == null) {
			_operatorDialog = new OperatorDialog(_frame);
		} else {
			_operatorDialog.getPanelList().loadData(new Operator());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_operatorDialog.setVisible(true);
		return _operatorDialog;
	}

	public AlarmDialog getAlarmDialog() {
		if (_alarmDialog == null) {
			_alarmDialog = new AlarmDialog(_frame);
		} else {
			_alarmDialog.getAlarmPanelList().loadData(new Alarm());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_alarmDialog.setVisible(true);
		return _alarmDialog;
	}

	public ConfigCamDialog getCamConfigDialog() {
		if (_camConfigDialog == null) {
			_camConfigDialog = new ConfigCamDialog(_frame);
		} else 
		{
			// Reuse calls the dialog control's loadConfig before showing the dialog.
			_camConfigDialog.getConfigCamDialogControl().loadConfig();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_camConfigDialog.setVisible(true);
		return _camConfigDialog;
	}

	/**
	 * Runs on the event thread, queued in actionPerformed. The progress bar is closed on both
	 * outcomes.
	 */
	private void getSMTPDialog()
	{
		// When both objects already exist from a successful earlier call, only the configuration
		// is loaded again, into the same dialog.
		if(_smtpDialog == null)
			_smtpDialog = new SMTPDialog(_frame);
		if(_smtpDialogController == null)
			_smtpDialogController = new SMTPDialogControl(_smtpDialog);
		// The dialog is shown only when this load returns true.
		if(_smtpDialogController.loadSMTPConfiguration()) {
			ProgressBarDialogControl.closeProgressBarDialog();
			_smtpDialog.setVisible(true);
		}else {
			ProgressBarDialogControl.closeProgressBarDialog();
			// After a failed load, the dialog is disposed and the fields cleared, so the next call
			// builds a new SMTPDialog and its controller.
			_smtpDialog.dispose();
			_smtpDialog = null;
			_smtpDialogController = null;
		}
		
	}

	/**
	 * Unlike the other getters, each call builds a new ServerConnectionDialog and overwrites the
	 * field, so nothing from an earlier opening is reused. Nothing is returned.
	 */
	public void getServerConnectionDialog() {
		_serverConnectionDialog = new ServerConnectionDialog(_frame);
		ProgressBarDialogControl.closeProgressBarDialog();
		_serverConnectionDialog.setVisible(true);
	}

	/**
	 * The online-monitoring filter. Reuse reloads it through getOmFilterPanel.
	 */
	public void getMonitoringPropertiesDialog() {
		if (_OMfilterDialog == null) {
			_OMfilterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), FilterUtil.TYPE_OM_FILTER);
		} else {
			_OMfilterDialog.getOmFilterPanel().loadData();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_OMfilterDialog.setVisible(true);
	}
	
	/**
	 * The e-mail filter. Reuse reloads it through the generic getPanel rather than a type-specific
	 * panel getter.
	 */
	public void getAccessEmailFilterDialog() {
		if (_EmailfilterDialog == null) {
			_EmailfilterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), FilterUtil.TYPE_EMAIL_FILTER);
		} else {
			_EmailfilterDialog.getPanel().loadData();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_EmailfilterDialog.setVisible(true);
	}

	public CFTVDialog getCFTVDialog() {
		if (_cftvDialog == null) {
			_cftvDialog = new CFTVDialog(_frame);
		} else {
			// Reuse refreshes CFTV data through the panel control in a fixed order: doors first,
			// then CFTVs reread from file, then CFTVs loaded by door.
			_cftvDialog.getCftvPanel().getCftvPanelControl().retrieveDoors();
			_cftvDialog.getCftvPanel().getCftvPanelControl().reloadCFTVsFromFile();
			_cftvDialog.getCftvPanel().getCftvPanelControl().loadCftvsByDoors();
		}
		ProgressBarDialogControl.closeProgressBarDialog();
		_cftvDialog.setVisible(true);
		return _cftvDialog;
	}

}
