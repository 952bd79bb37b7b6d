/*
 * Drives the login dialog. The OK action shows a waiting dialog and runs validation and the login
 * request on a new thread. A click on a JLabelGiga asks the server to give the typed user a new
 * random password. A successful login stores the returned operator in the client session, enables
 * the menus for its functions, retitles the main frame, refreshes doors, and starts the operator's
 * alarms and, when allowed, visit validation. A rejected login is recorded against the user name
 * unless the database is offline or the server is synchronizing.
 */
package com.brivonix.giga.gui.main.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.gui.main.LoginDialog;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.visit.control.VisitAlarmManager;
import com.brivonix.giga.gui.menu.config.alarm.control.AlarmManager;
import com.brivonix.giga.gui.menu.help.control.ControlCheckUpdate;
import com.brivonix.giga.gui.om.control.OnlineMonitoringPanelControl;
import com.brivonix.giga.gui.util.OperatorBlockedUtil;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Function;
import com.brivonix.gigautil.vo.Operator;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.SecureRandom;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class LoginDialogControl implements ActionListener, MouseListener {

	private LoginDialog _loginDialog = null;
	private MainFrame _frame = null;
	private OnlineMonitoringPanelControl _monitoringPanelControl = null; 
	/**
	 * Static, so every instance shares it. Index 0 holds the user name and index 1 the password. A
	 * failed attempt is recorded against the stored name, so checkUser(String, String) stores the
	 * name as well.
	 */
	private static String[] nameAndPassword = new String[2];

	private static final int USER_INDEX=0;
	private static final int PASSWORD_INDEX=1;
	
	public LoginDialogControl(JDialog dialog, MainFrame frame, OnlineMonitoringPanelControl monitoringPanelControl) {
		_loginDialog = (LoginDialog)dialog;
		_frame = frame;
		_monitoringPanelControl = monitoringPanelControl;
	}

	/**
	 * Built lazily only when the constructor was given a null dialog. The new dialog uses the same
	 * frame and monitoring control.
	 */
	public LoginDialog getLoginDialog() {
		if(_loginDialog == null) {
			_loginDialog = new LoginDialog(_frame, _monitoringPanelControl);
		}
		return _loginDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		okClick();
	}


	@Override
	public void mouseClicked(MouseEvent e) {
		// Only clicks on a JLabelGiga start the password reset. Clicks from other sources are
		// ignored.
		if(e.getSource() instanceof JLabelGiga) {
			sendNewPassword();			
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}


	@Override
	public void mouseExited(MouseEvent e) {
	}


	@Override
	public void mousePressed(MouseEvent e) {
	}


	@Override
	public void mouseReleased(MouseEvent e) {
	}	

	/**
	 * The login work runs on a new thread so the waiting dialog can paint. fillVector closes that
	 * dialog at its end on every path.
	 */
	protected void okClick() {
		ProgressBarDialogControl.startProgressBarDialog(_frame, BundleUtil.getString("ipass.menu.waiting.message"));
		new Thread(new Runnable() {					
			@Override
			public void run() {
				fillVector();			
			}
		}).start();
	}

	/**
	 * A login that is blank after trimming, or a password the validator rejects, shows an error
	 * and focuses that field. User and version checks run only when both pass. The untrimmed login
	 * text is what gets stored.
	 */
	private void fillVector() {
		if(!getLoginDialog().getJTextLogin().getText().trim().equals("")){
			nameAndPassword[USER_INDEX] = new String(getLoginDialog().getJTextLogin().getText());
			char[] password = getLoginDialog().getJPassword().getPassword();
			if (ValidatorCommonUtil.validadePasswordFieldRequired(getLoginDialog().getJPassword())) {
				nameAndPassword[PASSWORD_INDEX] = new String(password); 

				checkUser();
				// Runs after the login attempt whatever its outcome.
				checkVersion();
			} else {
				DialogGigaUtil.alertError("ipass.msg.fillFieldPassword");
				ValidatorCommonUtil.focus(getLoginDialog().getJPassword());
			}
		} else {
			DialogGigaUtil.alertError("ipass.msg.fillFieldLogin");
			ValidatorCommonUtil.focus(getLoginDialog().getJTextLogin());
		}
		ProgressBarDialogControl.closeProgressBarDialog();
	}

	private void checkUser() {
		//Verify if the operator is blocked
		boolean blocked = OperatorBlockedUtil.isOperatorBlocked(nameAndPassword[USER_INDEX]);
		// A blocked user gets a cleared password field and no request is sent.
		if(blocked) {
			getLoginDialog().getJPassword().setText("");
			DialogGigaUtil.alertError("ipass.operator.blocked");			
		} else {
			Operator operator = new Operator();
			operator.setUserName(nameAndPassword[USER_INDEX]);
			operator.setPassword(nameAndPassword[PASSWORD_INDEX]);			
			sendCommand(operator);						
		}
	}
	
	/**
	 * This entry skips the blocked check and leaves the stored password unchanged.
	 */
	public void checkUser(String username, String password) {
		nameAndPassword[USER_INDEX] = username;
		Operator operator = new Operator();
		operator.setUserName(username);
		operator.setPassword(password);
		
		sendCommand(operator);		
	}

	private void sendCommand(Operator operator) {		
		Package response = SocketDispatcher.request(operator, CommandsConstant.LOGIN);
		
		// A "server.off" key stops here with an error, before any success or failure handling.
		if(response.getKeyMsg() != null && response.getKeyMsg().equals("server.off")){
			DialogGigaUtil.alertError(BundleUtil.getMsg("server.off.error"), null);
			return;
		}
		
		if(response != null && response.getType().equals(TypeResponseEnum.SUCCESS)) {
			OperatorBlockedUtil.clearBlocked();
			Operator op = (Operator) response.getObject();
			ClientSession.setOperator(op);
			if(op != null) {
				ClientSession.setOperator(op);
				List<Function> functions = op.getFunctions();						
				_frame.getMenuPanel().getMenuPanelControl().enableMenu(functions);
				_frame.setTitle(BundleUtil.getString("ipass.main.frame.title") 
						+ " - " + ClientSession.getOperator().getName());
				_frame.getMenuPanel().setIsLogin(false);
				_frame.getMenuPanel().getButtonLoginLogout().setBackground(GigaContantsUI.DARK_RED);
				
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// refresh devices status
				_monitoringPanelControl.refreshDoors();				
			}

			// The dialog is hidden on success even when the response carries no operator. In that
			// case alarms are still checked with that operator, but visit validation is skipped.
			getLoginDialog().setVisible(false);
			
			setUpOperatorAlarms(op);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(op != null) {
				setupVisitsValidation();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else{
			// Checked in order: offline database, then synchronizing. Only in the remaining case
			// is the attempt recorded against the user name, the password cleared and focus
			// returned to it.
			if(!response.isDataBaseConnected()){
				DialogGigaUtil.alertError(getLoginDialog(), "ipass.database.offline.error");
			} else if (response.getKeyMsg() != null && response.getKeyMsg().equals("ipass.error.is.synchronizing")) {
				DialogGigaUtil.alertError(getLoginDialog(), "ipass.error.is.synchronizing.error");
			} else {
				//Register failed attempt to access the operator account
				OperatorBlockedUtil.setOperatorBlocked(nameAndPassword[USER_INDEX]);			
				getLoginDialog().getJPassword().setText("");	
				getLoginDialog().getJPassword().requestFocusInWindow();
			
				DialogGigaUtil.alertError(getLoginDialog(), "ipass.wrong.user");	
			}
		}
	}

	
	private void setUpOperatorAlarms(Operator op) {
		AlarmManager.checkAndTriggerAlarms(op);
	}
	
	
	
	/**
	 * this method should be called right after login action
	 */
	private void setupVisitsValidation() {
		// Validation starts at most once, on the first function named function_pending_visits. An
		// operator without that function gets none.
		for(Function function : ClientSession.getOperator().getFunctions()) {				
			if(function.getName().equals("function_pending_visits")) {
				VisitAlarmManager.getInstance().triggerValidation(_frame);
				break;
			}
		}		
	}

	private void checkVersion(){
		// A daemon timer, so it does not keep the JVM running. The task cancels its timer first
		// and is scheduled with no delay, so it runs once, right away, on the timer thread. The
		// administrator is emailed only when the version check fails and the update HTML is not
		// null.
		final Timer timer =  new Timer(true);		
		TimerTask timerTask = new TimerTask() {		
			@Override
			public void run() {
				timer.cancel();
				ControlCheckUpdate checkUpdate = new ControlCheckUpdate();
				boolean validateVersion = checkUpdate.validateVersion();
				if(!validateVersion){
					if(checkUpdate.getHtml() != null){
						Package response = SocketDispatcher.request(null, CommandsConstant.SEND_EMAIL_ADMIN_UPDATE);
						if(response!= null && response.getType().equals(TypeResponseEnum.SUCCESS)){
							Log.LOGGER.debug("Email update version sent.");
						} else {
							Log.LOGGER.debug("Update version, error to send email.");
						}
					}
				}else {
					Log.LOGGER.debug("Update version, email is not necessary.");
				}
			}
		}; 
		timer.schedule(timerTask, 0);
	}	
	
	
	/**
	 * Clears both fields and the shared name and password slots, then returns focus to the login
	 * field.
	 */
	public void clearFields() {
		getLoginDialog().getJTextLogin().setText(null);
		getLoginDialog().getJPassword().setText(null);	
		nameAndPassword[USER_INDEX] = null;
		nameAndPassword[PASSWORD_INDEX] = null;
		getLoginDialog().getJTextLogin().requestFocusInWindow();
	}

	/**
	 * Requires a filled login, and the name "admin" in any letter case is refused with a warning.
	 * After confirmation, a 12-digit password with each digit from 0 to 9 drawn from SecureRandom,
	 * such as 048193775201, is sent. The success message shows the object the server returns. The
	 * wait cursor is reset at the end on every path.
	 */
	private void sendNewPassword() {
		if(ValidatorCommonUtil.validateTextFieldRequired(getLoginDialog().getJTextLogin())) {
			getLoginDialog().getJPassword().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if(!getLoginDialog().getJTextLogin().getText().trim().toLowerCase().equals("admin")) {
				int response = DialogGigaUtil.confirm("ipass.msg.confirm.change.password", getLoginDialog());
				if (response == JOptionPane.YES_OPTION) { 										
					Operator op = new Operator();
					op.setUserName(getLoginDialog().getJTextLogin().getText());
					String pass = new String();
					SecureRandom random = new SecureRandom();
					for(int i=0 ; i < 12 ; i++) {
						pass = pass + Integer.toString(random.nextInt(10)); 
					}
					op.setPassword(pass);

	                Package response2 =  null;
					response2 = SocketDispatcher.request(op, CommandsConstant.CHANGE_PASSWORD);

					// Any key other than "success" is shown as the error message.
					if(response2.getKeyMsg().equals("success")){
						DialogGigaUtil.alertSuccess(BundleUtil.getMsg("ipass.operator.passwordChange.success", new Object[] {response2.getObject()}), getLoginDialog());
					}else{
						DialogGigaUtil.alertError(response2.getKeyMsg());
					}
				}
			} else {
				DialogGigaUtil.alertWarning(BundleUtil.getMsg("ipass.msg.login.admin.invalid"), getLoginDialog());
			}
		}
		getLoginDialog().getJPassword().setCursor(Cursor.getDefaultCursor());
	}

}
