package com.brivonix.giga.gui.form.visit;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.dialog.VisitExtendDialog;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Toolkit;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Task to be executed when running the alert of visit expiration.
 * 
 */
public class VisitTask extends TimerTask {
	/** Expired visit */
	private Visit _visit;
	/** The interface to be called by the expiration alert */
	private MainFrame _parent;
	/** Executor reference. */
	private VisitExecutor _executor;

	/**
	 * Created only when the user chooses to extend the visit.
	 */
	private VisitExtendDialog _visitExtendDialog;

	/**
	 * Constructor default.
	 * 
	 * @param visit expired visit.
	 * @param mainFrame parent interface.
	 * @param visitExecutor executor.
	 */
	public VisitTask(Visit visit, MainFrame mainFrame, VisitExecutor visitExecutor) {
		_visit = visit;
		_parent = mainFrame;
		_executor = visitExecutor;
	}

	@Override
	public void run() {
		// The visit's own timer thread hands the run to the event thread, where the option dialog
		// waits for the user's answer.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		Toolkit.getDefaultToolkit().beep();
		// pop up (display) a dialog message to the user
		int op = JOptionPane.showOptionDialog(_parent,
				BundleUtil.getMsg("ipass.visit.expired.warning", new Object[] { _visit.getName() }),
				BundleUtil.getString("ipass.visit.extends.warning"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, null);

		// Closing the dialog without choosing also takes the else branch.
		if (op == JOptionPane.YES_OPTION) {
			getVisitExtendDialog().setFields(_visit);
			getVisitExtendDialog().setVisible(true);
		} else {
			// server request
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_visit, 3);
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);

			// The alarm is dropped here only when the server accepts the request.
			if (isCorrect) {
				// remove the visit from the list of alerts
				VisitAlarmManager.getInstance().removeAlarm(_visit);
			}
		}
		// Runs on every path, so this visit's timer ends after a single alert, whatever the
		// answer.
		_executor.removeVisitTimer(_visit);
	}

	/**
	 * Get the visit extend dialog.
	 * 
	 * @return the visit extend dialog
	 */
	public VisitExtendDialog getVisitExtendDialog() {
		if (_visitExtendDialog == null) {
			// Built once per task, with no owner window, and reused if it is shown again.
			_visitExtendDialog = new VisitExtendDialog(null);
		}
		return _visitExtendDialog;
	}
}
