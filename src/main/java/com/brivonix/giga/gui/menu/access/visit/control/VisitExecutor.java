/*
 * Maps each visit to a java.util.Timer that fires a VisitTask at the visit's previewEnd. Visits
 * can first be registered without a timer and then all scheduled together by startAlerts, or
 * scheduled one at a time with startVisitAlarm. removeVisitTimer cancels and forgets a visit's
 * timer. Lookups depend on the equals and hashCode of Visit.
 */
package com.brivonix.giga.gui.menu.access.visit.control;

import com.brivonix.giga.gui.main.MainFrame;
import com.brivonix.gigautil.vo.Visit;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

public class VisitExecutor {
	
	/**
	 * A null value marks a visit that is registered but not scheduled yet.
	 */
	private HashMap<Visit, Timer> _timerVisits = new HashMap<Visit, Timer>();

	public void addVisit(Visit retVisit) {
		// Registers without scheduling; startAlerts creates the timer later.
		_timerVisits.put(retVisit, null);
	}

	public void startAlerts(MainFrame mainFrame) {
		// Schedules every key in the map, whether or not it already has a timer; putting a new
		// value for an existing key does not disturb the iteration.
		for(Visit visit : _timerVisits.keySet()) {
			Timer timer = new Timer("Visit Alert - " + visit.getName());
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(visit.getPreviewEnd().getTime());
			// A previewEnd that is already past makes Timer run the task right away. Each Timer
			// runs on its own thread.
			timer.schedule(new VisitTask(visit, mainFrame, this), time.getTime());
			_timerVisits.put(visit, timer);
		}
	}
	
	public void startVisitAlarm(Visit visit, MainFrame mainFrame) {
		Timer timer = new Timer("Visit Alert - " + visit.getName());
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(visit.getPreviewEnd().getTime());
		timer.schedule(new VisitTask(visit, mainFrame, this), time.getTime());
		_timerVisits.put(visit, timer);
	}
	
	public void removeVisitTimer(Visit visit) {
		Timer timer = _timerVisits.get(visit);
		if (timer != null) {
			// Cancelling stops the Timer's thread and drops any task still waiting to run.
			timer.cancel();
			timer = null;
		}
		_timerVisits.remove(visit);
	}
	
}
