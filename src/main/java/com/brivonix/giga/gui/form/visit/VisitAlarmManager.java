package com.brivonix.giga.gui.form.visit;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.Visit;

import java.sql.Timestamp;
import java.util.List;

/**
 * Visit's expiration alert manager
 */
public class VisitAlarmManager {
	/**
	 * Set once in the constructor, so every visit handled by this manager shares the same timer
	 * map.
	 */
	private VisitExecutor _visitExecutor;
	private MainFrame _mainFrame;
	/** Single alert manager instance. */
	private static VisitAlarmManager _manager;

	/**
	 * Constructor
	 * Default constructor
	 */
	private VisitAlarmManager() {
		_visitExecutor = new VisitExecutor();
	}

	/**
	 * Recover instance of alert manager.
	 * 
	 * @return Alert manager instance.
	 */
	public static VisitAlarmManager getInstance() {
		// Created on the first call and reused after that, so all callers share one executor and
		// one stored frame.
		if (_manager == null) {
			_manager = new VisitAlarmManager();
		}
		return _manager;
	}

	/**
	 * Mark to initialize the visits validation. When invoked, runs the alert management.
	 * 
	 * @param mainFrame Main interface.
	 */
	public void triggerValidation(MainFrame mainFrame) {
		// set initial fields
		Visit visit = new Visit();
		visit.setPreviewStart(new Timestamp(System.currentTimeMillis()));
		// Kept for addVisitAlarm, which passes this frame to new alerts; until this method has run
		// once, it passes null.
		_mainFrame = mainFrame;
		// find the visits from the current time on
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(visit, 5);
		boolean isCorrect = CommonGuiUtil.processResponse(response, "ipass.label.visit");
		// mount the list of requests
		if (isCorrect && response.getObject() instanceof List<?>) {
			@SuppressWarnings("unchecked")
			List<Visit> visits = (List<Visit>) response.getObject();
			for (Visit retVisit : visits) {
				// Visits are registered without a timer first; startAlerts then schedules every
				// visit held in the executor's map.
				_visitExecutor.addVisit(retVisit);
			}
			_visitExecutor.startAlerts(mainFrame);
		}
	}

	/**
	 * Start visit alert.
	 * 
	 * @param visit Visit to monitor.
	 */
	public void addVisitAlarm(Visit visit) {
		_visitExecutor.startVisitAlarm(visit, _mainFrame);
	}

	/**
	 * Stop the monitoring of visita.
	 * 
	 * @param canceled Visit monitored.
	 */
	public void removeAlarm(Visit canceled) {
		_visitExecutor.removeVisitTimer(canceled);
	}

	/**
	 * Stop visit monitoring for a resident.
	 * 
	 * @param canceled responsavel pela visita
	 */
	public void removeAlarm(User canceled) {
		Visit canceledVisit = new Visit();
		// The lookup visit carries only the resident's cpf and is used as the map key for removal.
		canceledVisit.setCpf(canceled.getCpf());
		_visitExecutor.removeVisitTimer(canceledVisit);
	}

	/**
	 * Update visit monitoring.
	 * 
	 * @param visit Visit to monitor.
	 */
	public void updateAlarm(Visit visit) {
		// Removing first cancels the running timer; a plain put would replace the map entry and
		// leave the old timer firing.
		removeAlarm(visit);
		addVisitAlarm(visit);
	}
}
