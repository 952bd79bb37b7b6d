/*
 * Routes the configuration menu buttons to their dialogs. Each button event first hides a visible
 * glass pane and resets the config button colour, then matches the action command. Nine of the
 * eleven commands require ClientSession.isConnected() and otherwise show a server-off alert;
 * camera settings and server connection open regardless. Most dialogs are built once and cached in
 * fields: the first request constructs one, and later requests reload its data and show it again.
 * The frame shows a wait cursor while each request runs.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.gui.dialog.AlarmDialog;
import com.brivonix.giga.gui.dialog.ControllerDialog;
import com.brivonix.giga.gui.dialog.FilterDialog;
import com.brivonix.giga.gui.dialog.LevelDialog;
import com.brivonix.giga.gui.dialog.LogTypeDialog;
import com.brivonix.giga.gui.dialog.OperatorsDialog;
import com.brivonix.giga.gui.dialog.ReaderControllerDialog;
import com.brivonix.giga.gui.dialog.ReaderControllerDialogController;
import com.brivonix.giga.gui.dialog.SMTPDialog;
import com.brivonix.giga.gui.dialog.SMTPDialogController;
import com.brivonix.giga.gui.dialog.WebcamConfig;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.view.ServerConnectionDialog;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Level;
import com.brivonix.gigautil.vo.LogType;
import com.brivonix.gigautil.vo.Operator;
import com.brivonix.gigautil.vo.OperatorsController;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Config Menu Panel Class.
 * 
 */
public class ConfigMenuPanelControl implements ActionListener {
		
	/**
	 * Owner of every dialog built here, and the frame whose cursor and glass pane are changed.
	 */
	private MainFrame _frame = null;
	/**
	 * The fields from here down cache dialogs between requests; null means the dialog has not been
	 * built yet.
	 */
	private ControllerDialog _controllerFormDialog = null;
	private ServerConnectionDialog _serverConnectionDialog = null;
	private ReaderControllerDialog _readerDialog = null;
	/**
	 * Created together with _readerDialog and used to reload the controllers each time the dialog
	 * is shown.
	 */
	private ReaderControllerDialogController _readerDialogController = null;
	private OperatorsDialog _operatorDialog = null;
	private LevelDialog _levelDialog = null;
	private WebcamConfig _camConfigDialog = null;
	private AlarmDialog _alarmDialog = null;
	private LogTypeDialog _logTypeDialog = null;	
	private SMTPDialog _smtpDialog = null;
	/**
	 * Cleared together with _smtpDialog whenever the SMTP configuration fails to load.
	 */
	private SMTPDialogController _smtpDialogController = null;
	/**
	 * Two FilterDialog instances are kept apart: one for monitoring properties and one for the
	 * access email filter.
	 */
	private FilterDialog _OMfilterDialog = null;
	private FilterDialog _EmailfilterDialog = null;
	
	/**
	 * Constructor.
	 * @param frame - main frame
	 */
	public ConfigMenuPanelControl(MainFrame frame){
		_frame = frame;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from any other source are ignored.
		if (e.getSource() instanceof JButton){
			JButton button = (JButton)e.getSource();
			// Runs for every button, including commands that match nothing below.
			if (_frame.getGlassPane().isVisible()) {
				_frame.getGlassPane().setVisible(false);
				_frame.getMenuPanel().getButtonConfig().setBackground(GigaContantsUI.LIGHT_GREEN);
			}
			// Controller Dialog
			if (button.getActionCommand().equals("cad_controladoras")) {
				// The same guard repeats for each server-backed dialog. Without a session the
				// dialog is neither built nor shown, and alertError receives the message key and
				// the title key.
				if (ClientSession.isConnected()){
					getControllerFormDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			// ServerConnectionDialog
			}else if (button.getActionCommand().equals("connection_server")){
				// Not guarded by the session check, so it opens with or without a connection.
				getServerConnectionDialog();
			// Reader Controller Dialog
			}else if (button.getActionCommand().equals("cad_controladoras_cadastro")) {
				if (ClientSession.isConnected()){
					getReaderControllerDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Operator Dialog
			else if (button.getActionCommand().equals("cad_operadores")) {
				if (ClientSession.isConnected()){
					getOperatorDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Level Dialog
			else if (button.getActionCommand().equals("cad_niveis")) {
				if (ClientSession.isConnected()){
					getLevelDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Alarm Dialog
			else if (button.getActionCommand().equals("cad_alarm")) {
				if (ClientSession.isConnected()){
					getAlarmDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Cam Config Dialog
			else if (button.getActionCommand().equals("cad_camera")) {
				// Camera settings open with or without a server connection.
				getCamConfigDialog();
			}
			// SMTP Config Dialog
			else if (button.getActionCommand().equals("fer_config_smtp")) {
				if (ClientSession.isConnected()){
					getSMTPDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Log Type Dialog
			else if (button.getActionCommand().equals("cad_tipos_logs")) {
				if (ClientSession.isConnected()){
					getLogTypeDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Monitoring Properties
			else if (button.getActionCommand().equals("acess_monitoramento")) {
				if (ClientSession.isConnected()){
					getMonitoringPropertiesDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
			// Filtro Acess Email
			else if (button.getActionCommand().equals("acess_email_filter")) {
				if (ClientSession.isConnected()){
					getAccessEmailFilterDialog();
				}else{
					CommonGuiUtil.alertError("server.off.error", "ipass.title.warning");
				}
			}
		}
	}
	
	/**
	 * Gets ControllerDialog JDialog.
	 * @return ControllerDialog
	 */
	public ControllerDialog getControllerFormDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// On first use only the constructor runs and setVisible is not called here. Reloading with
		// a new OperatorsController and showing happen on later requests.
		if(_controllerFormDialog == null) {
			_controllerFormDialog = new ControllerDialog(_frame);
		} else {
			_controllerFormDialog.getPanelList().getControllerPanelListControl().loadData(new OperatorsController());
			_controllerFormDialog.setVisible(true);
		}
		// Restored only after the dialog call above returns.
		_frame.setCursor(Cursor.getDefaultCursor());
		return _controllerFormDialog;
	}
	
	/**
	 * Gets ReaderControllerDialog JDialog.
	 * @return ReaderControllerDialog
	 */
	public ReaderControllerDialog getReaderControllerDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Unlike the other cached dialogs, this one is shown and its controllers reloaded on every
		// request, including the first. setVisible comes before loadControllers.
		if(_readerDialog == null) {
			_readerDialog = new ReaderControllerDialog(_frame);		
			_readerDialogController = new ReaderControllerDialogController(_readerDialog);
		}
		_readerDialog.setVisible(true);
		_readerDialogController.loadControllers();
		_frame.setCursor(Cursor.getDefaultCursor());
		return _readerDialog;
	}
	
	/**
	 * Gets OperatorsDialog JDialog.
	 * @return OperatorsDialog
	 */
	public OperatorsDialog getOperatorDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Later requests reload the list with an empty Operator before showing it.
		if(_operatorDialog == null) {
			_operatorDialog = new OperatorsDialog(_frame);
		} else {
			_operatorDialog.getPanelList().loadData(new Operator());
			_operatorDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
		return _operatorDialog;
	}

	/**
	 * Gets LevelDialog JDialog.
	 * @return LevelDialog
	 */
	public LevelDialog getLevelDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_levelDialog == null) {
			_levelDialog = new LevelDialog(_frame);
		} else {
			// Same pattern, reloading with an empty Level.
			_levelDialog.getPanelList().loadData(new Level());
			_levelDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
		return _levelDialog;
	}
	
	/**
	 * Gets AlarmDialog JDialog.
	 * @return AlarmDialog
	 */
	public AlarmDialog getAlarmDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_alarmDialog == null) {
			_alarmDialog = new AlarmDialog(_frame);
		} else {
			// On reuse the list form is fetched before showing; no data reload call is made here.
			_alarmDialog.getPanelListForm();
			_alarmDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
		return _alarmDialog;
	}
	
	/**
	 * Gets WebcamConfig JDialog.
	 * @return WebcamConfig
	 */
	public WebcamConfig getCamConfigDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_camConfigDialog == null) {
			// Later requests reload the config before the dialog is shown again.
			_camConfigDialog = new WebcamConfig(_frame);
		} else {
			_camConfigDialog.loadConfig();
			_camConfigDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
		return _camConfigDialog;
	}
	
	/**
	 * Gets LogTypeDialog JDialog.
	 * @return LogTypeDialog
	 */
	public LogTypeDialog getLogTypeDialog() {
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_logTypeDialog == null) {
			// Built without the frame as owner, unlike the other dialogs here.
			_logTypeDialog = new LogTypeDialog();
		} else {
			_logTypeDialog.getPanelList().loadData(new LogType());
			_logTypeDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
		return _logTypeDialog;
	}
	
	/**
	 * Gets SMTPDialog and it's controller.
	 */
	private void getSMTPDialog(){
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The dialog and its controller are checked separately, so a missing controller is
		// recreated around an existing dialog.
		if (_smtpDialog == null){
			_smtpDialog = new SMTPDialog(_frame);
		}
		if (_smtpDialogController == null){
			_smtpDialogController = new SMTPDialogController(_smtpDialog);
		}
		// The dialog is shown only when the SMTP configuration loads. Otherwise it is disposed and
		// cleared, together with its controller, so the next request builds new ones.
		if (_smtpDialogController.loadSMTPConfiguration()){
			_smtpDialog.setVisible(true);
		}else{
			_smtpDialog.dispose();
			_smtpDialog = null;
			_smtpDialogController = null;
		}
		_frame.setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Gets ServerConnectionDialog JDialog.
	 */
	public void getServerConnectionDialog(){
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Never cached: every request builds and shows a new dialog and replaces the field.
		_serverConnectionDialog = new ServerConnectionDialog(_frame);
		_serverConnectionDialog.setVisible(true);
		_frame.setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Gets the online monitoring FilterDialog.
	 */
	public void getMonitoringPropertiesDialog(){
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_OMfilterDialog == null) {
			// Built on the online monitoring panel with mode argument 2; reuse reloads it through
			// getOmFilterPanel.
			_OMfilterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), 2);
		} else {
			_OMfilterDialog.getOmFilterPanel().loadData();
			_OMfilterDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Gets the access email FilterDialog.
	 */
	public void getAccessEmailFilterDialog(){
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(_EmailfilterDialog == null) {
			// Built on the same online monitoring panel but with mode argument 0; reuse reloads it
			// through getPanel instead.
			_EmailfilterDialog = new FilterDialog(_frame, _frame.getOnlineMonitoringPanel(), 0);
		} else {
			_EmailfilterDialog.getPanel().loadData();
			_EmailfilterDialog.setVisible(true);
		}
		_frame.setCursor(Cursor.getDefaultCursor());
	}
}
