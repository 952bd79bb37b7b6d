package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.custom.util.DialogGigaUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.giga.gui.menu.access.visit.VisitExtendDialog;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.Visit;

import java.awt.Toolkit;
import java.util.TimerTask;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class VisitTask extends TimerTask {

	private Visit _visit;
	private MainFrame _parent;
	private VisitExecutor _executor;
	private VisitExtendDialog _visitExtendDialog;
	

	public VisitTask(Visit visit, MainFrame mainFrame, VisitExecutor visitExecutor) {
		super();
		_visit = visit;
		_parent = mainFrame;
		_executor = visitExecutor;
		
	}
	

	/**
	 * The Timer's thread hands the run to the event thread, where the dialogs are shown. The timer
	 * entry is removed before the choice, so an extension keeps the timer it arms.
	 */
	public void run() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		_executor.removeVisitTimer(_visit);
		Toolkit.getDefaultToolkit().beep();
		int op = DialogGigaUtil.confirm(_parent ,BundleUtil.getMsg("ipass.visit.expired.warning", new Object[] {_visit.getName()}));
		
		//si se da OK para extender el visit
		if (op == JOptionPane.OK_OPTION) {
			
			getVisitExtendDialog().getVisitExtendDialogControl().setFields(_visit);
			getVisitExtendDialog().setVisible(true);
			
		} else {
			//comunicate with server and delete the visit
			com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(_visit, CommandsConstant.REMOVE);
			boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.Visit", false);
			if (isCorrect) {
				// The alarm is dropped only when the server confirms the removal.
				VisitAlarmManager.getInstance().removeAlarm(_visit);
			}
			
		}
		

	}


	public VisitExtendDialog getVisitExtendDialog() {
		if (_visitExtendDialog == null) {
			// Built once with a null parent and reused for later runs of this task.
			_visitExtendDialog = new VisitExtendDialog(null);
		}
		return _visitExtendDialog;
	}


	
	

}
