/*
 * Keeps timed alarms for visits through one shared instance that owns a VisitExecutor.
 * triggerValidation asks the server for visits with the current time as previewStart, registers
 * each returned visit and starts timers for all of them, and stores the main frame for later
 * alarms. Other screens then add, remove or reschedule single alarms through this instance, and
 * updateAlarm removes before it adds.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.packages.Package;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.sql.Timestamp;
import java.util.List;

public class VisitAlarmManager {

	private VisitExecutor _visitExecutor = new VisitExecutor();
	private MainFrame _mainFrame;

	private static VisitAlarmManager _manager;

	private VisitAlarmManager() {
	}

	/**
	 * Created lazily on first call; after that every caller gets the same manager and the same
	 * executor.
	 */
	public static VisitAlarmManager getInstance() {
		if(_manager == null) {
			_manager = new VisitAlarmManager();
		}
		return _manager;
	}

	public void triggerValidation(MainFrame mainFrame) {
		Visit visit = new Visit();
		// The only field set on the search filter is previewStart, which holds the moment of the
		// call.
		visit.setPreviewStart(new Timestamp(System.currentTimeMillis()));
		_mainFrame = mainFrame;
		
		Package response = SocketDispatcher.request(visit, CommandsConstant.SEARCH);
		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.visit");

		// Visits are registered only when the call succeeded and the payload is a List; any other
		// payload starts no timers.
		if(isCorrect && response.getObject() instanceof List){
			for(Visit retVisit : ((List<Visit>) response.getObject())) {
				_visitExecutor.addVisit(retVisit);
			}
			
			_visitExecutor.startAlerts(mainFrame);
		}
	}

	public void addVisitAlarm(Visit visit) {
		// Uses the frame stored by the last triggerValidation call.
		_visitExecutor.startVisitAlarm(visit, _mainFrame);
	}

	public void removeAlarm(Visit canceled) {
		_visitExecutor.removeVisitTimer(canceled);
	}

	public void removeAlarm(User canceled) {
		// Builds a Visit holding only the user's cpf; whether this finds a stored timer depends on
		// how Visit defines equality.
		Visit canceledVisit = new Visit();
		canceledVisit.setCpf(canceled.getCpf());
		_visitExecutor.removeVisitTimer(canceledVisit);
	}

	public void updateAlarm(Visit visit) {
		removeAlarm(visit);
		addVisitAlarm(visit);
	}

}
