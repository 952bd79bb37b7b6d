/*
 * Drives the login dialog. The OK action validates the login and password fields, checks whether
 * the operator is blocked, and sends an Operator with command 0 through SocketDispatcher. A
 * successful reply becomes the ClientSession operator; it also enables the menus for the
 * operator's functions, retitles the frame, refreshes the monitoring doors, hides the dialog and
 * sets up alarms and visit validation. Other replies show a database, synchronizing or wrong-user
 * error, and a wrong user is passed to OperatorBlockedUtil.setOperatorBlocked. Each OK also starts
 * a background version check, and clicking a JLabelGiga requests a new random password for the
 * typed login.
 */
package com.brivonix.giga.gui.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.ui.JLabelGiga;
import com.brivonix.giga.custom.ui.render.GigaContantsUI;
import com.brivonix.giga.custom.util.ValidatorCommonUtil;
import com.brivonix.giga.form.alarm.AlarmManager;
import com.brivonix.giga.gui.form.visit.VisitAlarmManager;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.giga.gui.util.OperatorBlockedUtil;
import com.brivonix.giga.view.LoginDialog;
import com.brivonix.gigautil.enumerator.TypeResponseEnum;
import com.brivonix.gigautil.session.ClientSession;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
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
	 * Because the array is static, the name and password are shared by every instance of this
	 * control; index 0 holds the user name and index 1 the password.
	 */
	private static String[] nameAndPassword = new String[2];
	private static final int USER_INDEX = 0;
	private static final int PASSWORD_INDEX = 1;

	public LoginDialogControl(JDialog dialog, MainFrame frame, OnlineMonitoringPanelControl monitoringPanelControl) {
		this._loginDialog = (LoginDialog) dialog;
		this._frame = frame;
		this._monitoringPanelControl = monitoringPanelControl;
	}

	public LoginDialog getLoginDialog() {
		// When the constructor received a null dialog, one is created here on first access.
		if (_loginDialog == null) {
			_loginDialog = new LoginDialog(_frame, _monitoringPanelControl);
		}
		return _loginDialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Every action event starts a login, whatever its source.
		okClick();
	}

	public void mouseClicked(MouseEvent e) {

		if(e.getSource() instanceof JLabelGiga) {
			sendNewPassword ();
		}
	}

	public void mouseEntered(MouseEvent e) {
		

	}

	public void mouseExited(MouseEvent e) {


	}

	public void mousePressed(MouseEvent e) {


	}

	public void mouseReleased(MouseEvent e) {


	}

	protected void okClick() {


		// The wait cursor covers the whole synchronous login, including the server request and any
		// message dialogs it shows.
		getLoginDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		fillVector();

		getLoginDialog().setCursor(Cursor.getDefaultCursor());
	}

	private void fillVector() {

		String userName = "";
		if (!getLoginDialog(). getJTextLogin().getText().trim().equals("")) {
			userName = new String(getLoginDialog().getJTextLogin().getText());
			char pass[] = getLoginDialog().getJPassword().getPassword();

			if (ValidatorCommonUtil.validadePasswordFieldRequired(getLoginDialog().getJPassword())) {
				String password = new String(pass);
				nameAndPassword[USER_INDEX] = userName;
				nameAndPassword[PASSWORD_INDEX] = password;
				// checkVersion starts after checkUser returns, whatever the outcome, including a
				// blocked operator or a failed request.
				checkUser();
				checkVersion();
			} else {
				CommonGuiUtil.alertError("ipass.msg.fillFieldPassword","ipass.label.error");
				ValidatorCommonUtil.focus(getLoginDialog().getJPassword());
			}
		} else {
			CommonGuiUtil.alertError( "ipass.msg.fillFieldLogin","ipass.label.error");
			ValidatorCommonUtil.focus(getLoginDialog().getJTextLogin());
		}
	}

	private void checkUser() {


		// A blocked user name is refused before anything is sent to the server, and the password
		// field is cleared.
		boolean blocked = OperatorBlockedUtil.isOperatorBlocked(nameAndPassword[USER_INDEX]);
		if(blocked) {
			getLoginDialog().getJPassword().setText("");
			CommonGuiUtil.alertError("ipass.operator.blocked", "ipass.label.login");
			return;
		}

		Operator operator = new Operator();
		operator.setUserName(nameAndPassword[USER_INDEX]);
		operator.setPassword(nameAndPassword[PASSWORD_INDEX]);

		sendCommand(operator);
	}

	public void checkUser(String username, String password) {


		// Unlike the private overload, this skips the blocked check and stores only the user name;
		// the stored password keeps its earlier value.
		nameAndPassword[USER_INDEX] = username;
		Operator operator = new Operator();
		operator.setUserName(username);
		operator.setPassword(password);

		sendCommand(operator);
	}

	private void sendCommand (Operator operator) {
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(operator, 0);

		// A missing reply or the server.off message key shows the server-off error and ends here,
		// without recording a failed attempt.
		if (response == null || (response.getKeyMsg() != null &&
				response.getKeyMsg().equals("server.off"))) {
            JOptionPane.showMessageDialog(null,  BundleUtil.getMsg("server.off.error"), BundleUtil.getString("ipass.label.login"), //$NON-NLS-3$
                    JOptionPane.ERROR_MESSAGE);
            return;
        }else if (response != null && response.getType().equals(TypeResponseEnum.SUCCESS)) {
			// OperatorBlockedUtil.clearBlocked runs on every successful reply, before the operator
			// is read.
			OperatorBlockedUtil.clearBlocked();
			Operator op = (Operator) response.getObject();
			ClientSession.setOperator(op);
			if (op != null) {
				ClientSession.setOperator(op);
				List<Function> functions = op.getFunctions();
				_frame.getMenuPanel().getMenuPanelControl().enableMenu(functions);
				_frame.setTitle(BundleUtil.getString("ipass.main.frame.title") + " - " + ClientSession.getOperator().getName());
				_frame.getMenuPanel().setIsLogin(false);
				_frame.getMenuPanel().getButtonLoginLogout().setBackground(GigaContantsUI.DARK_RED);
				try {
			        // The doors are refreshed only after a 200 ms pause on the calling thread,
			        // once the menus, title and button colour are updated.
			        Thread.sleep(200);
			    } catch(InterruptedException ex) {
			    	ex.printStackTrace();
			    }
				_monitoringPanelControl.refreshDoors();
			}
			getLoginDialog().setVisible(false);
			// Alarms are set up even when the reply carried no operator, while the visit
			// validation below needs one.
			setUpOperatorAlarms(op);
			try {
		        Thread.sleep(100);
		    } catch(InterruptedException ex) {
		    	ex.printStackTrace();
		    }
			if (op != null) {
				setupVisitsValidation();
			}
			try {
		        Thread.sleep(100);
		    } catch(InterruptedException ex) {
		    	ex.printStackTrace();
		    }
		} else if(!response.isDataBaseConnected()) {
			CommonGuiUtil.alertError(getLoginDialog(), "ipass.database.offline.error", "ipass.database.offline.title");
		} else if(response.getKeyMsg() != null && response.getKeyMsg().equals("ipass.error.is.synchronizing")  ) {
			CommonGuiUtil.alertError(getLoginDialog(), "ipass.error.is.synchronizing.error", "ipass.title.synchronize");
		} else {
			// Any other failure, after the database and synchronizing cases, is treated as a wrong
			// user: it is recorded for that name and leaves focus in a cleared password field.
			OperatorBlockedUtil.setOperatorBlocked(nameAndPassword[USER_INDEX]);
			getLoginDialog().getJPassword().setText("");
			getLoginDialog().getJPassword().requestFocusInWindow();
			CommonGuiUtil.alertError(getLoginDialog(),"ipass.wrong.user","ipass.login.dialog.label.login");
		}
	}

	private void setUpOperatorAlarms (Operator op){
		AlarmManager.checkAndTriggerAlarms(op);
	}



	private void setupVisitsValidation() {
		for(Function function : ClientSession.getOperator().getFunctions()) {
			// Validation starts once if any of the operator's functions has this exact name.
			if(function.getName().equals("acess_visitas_pendentes")) {
				VisitAlarmManager.getInstance().triggerValidation(_frame);
				break;
			}
		}
	}

	private void checkVersion() {
		// A daemon timer runs the check once, right away, on its own thread, so login does not
		// wait for it. The task cancels the timer first, so the thread ends after this run.
		final Timer timer = new Timer(true);
		timer.schedule (new TimerTask(){
			@Override
            public void run()
            {
    			timer.cancel();

    			ControlCheckUpdate checkUpdate = new ControlCheckUpdate();
    			if(!checkUpdate.validateVersion()){
    				// The request with command 40 is sent only when the version is not valid and
    				// the check produced HTML, and its outcome is only logged.
    				if(checkUpdate.getHtml() != null){
    					com.brivonix.gigautil.packages.Package p = SocketDispatcher.request(null, 40);
						if( p != null && p.getType().equals(TypeResponseEnum.SUCCESS) ){
							Log.LOGGER.debug("Email update version sent.");
						} else {
							Log.LOGGER.debug("Update version, error to send email.");
						}
    				}
    			} else {
					Log.LOGGER.debug("Update version, email is not necessary.");
				}
            }
         },0);

	}

	public void clearFields() {

		getLoginDialog().getJTextLogin().setText(null);
		getLoginDialog().getJPassword().setText(null);

		// Nulling both slots drops the remembered credentials held in the static array.
		nameAndPassword[USER_INDEX] = null;
		nameAndPassword[PASSWORD_INDEX] = null;

		getLoginDialog().getJTextLogin().requestFocusInWindow();
	}

	private void sendNewPassword () {


		if(ValidatorCommonUtil.validateTextFieldRequired(getLoginDialog().getJTextLogin())) {
			getLoginDialog().getJPassword().setCursor(Cursor.getPredefinedCursor((Cursor.WAIT_CURSOR)));
			// The login is trimmed and lowercased before the comparison, so " Admin " is also
			// refused a reset.
			if(!getLoginDialog().getJTextLogin().getText().trim().toLowerCase().equals("admin")) {
				int option = CommonGuiUtil.confirm("ipass.msg.confirm.change.password", "ipass.title.confirm", getLoginDialog());
				if(option == 0) {
					Operator op = new Operator();
					op.setUserName(getLoginDialog().getJTextLogin().getText());

					// new temporary password: 12 random digits
					SecureRandom random = new SecureRandom();
					String pass = new String();
					// Each of the 12 passes appends one digit from 0 to 9, so the result is always
					// 12 characters long and may start with 0, such as 071394826505.
					for (int i=0; i < 12; i++) {
						pass += Integer.toString(random.nextInt(10));
					}

					op.setPassword(pass);

					com.brivonix.gigautil.packages.Package response = null;

					response = SocketDispatcher.request(op, 28);

					// The success message shows whatever object the reply carries. A reply without
					// a message key is reported as the server being off, and any other key is
					// shown as the error message.
					if(response != null && "success".equals(response.getKeyMsg())) {
						JOptionPane.showMessageDialog(getLoginDialog(), BundleUtil.getMsg("ipass.operator.passwordChange.success", new Object[]{response.getObject()}),
								BundleUtil.getString("ipass.title.confirm"),JOptionPane.INFORMATION_MESSAGE);
					}else if (response == null || response.getKeyMsg() == null) {
						JOptionPane.showMessageDialog(getLoginDialog(), BundleUtil.getMsg("server.off.error"),
								BundleUtil.getString("ipass.title.error"),JOptionPane.ERROR_MESSAGE);
					}else {

						CommonGuiUtil.alertError(response.getKeyMsg(), "ipass.title.error" );
					}
				}
			}else {
				JOptionPane.showMessageDialog(getLoginDialog(), BundleUtil.getMsg("ipass.msg.login.admin.invalid") , BundleUtil.getString("ipass.title.warning"),JOptionPane.WARNING_MESSAGE);
			}
		}
		// The cursor is reset on every path, including when the login field fails validation.
		getLoginDialog().getJPassword().setCursor(Cursor.getDefaultCursor());
	}
}
