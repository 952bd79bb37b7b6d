package com.brivonix.giga.gui.form.visit;

import com.brivonix.giga.gui.frame.MainFrame;
import com.brivonix.gigautil.vo.Visit;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

/**
 * Class that handles the alerts of expired visits of people.
 * When setting a visit's alert, it starts at the same expiration date.
 * 
 */
public class VisitExecutor {
	/**
	 * Map management timers.
	 * [Key] = visit
	 * [Value] = Start timer.
	 */
	private HashMap<Visit, Timer> _timerVisits;

	public VisitExecutor() {
		_timerVisits = new HashMap<Visit, Timer>();
	}

	/**
	 * Include one more visit to be monitored by the executor.
	 * 
	 * @param retVisit Visit to be added.
	 */
	public void addVisit(Visit retVisit) {
		// A null value marks a visit that is registered but not yet scheduled; removeVisitTimer
		// then has nothing to cancel.
		_timerVisits.put(retVisit, null);
	}

	/**
	 * Init alerts for the visits.
	 * 
	 * @param mainFrame {@link MainFrame}
	 */
	public void startAlerts(MainFrame mainFrame) {
		// Putting under an existing key is not a structural change, so updating the map inside
		// this loop does not break the iteration.
		for (Visit visit : _timerVisits.keySet()) {

			Timer timer = new Timer("Visit Alert - " + visit.getName());
			// recover date / time of the end of the visit
			Calendar time = Calendar.getInstance();
			// previewEnd must be set; if that time has already passed, the alert fires at once.
			time.setTimeInMillis(visit.getPreviewEnd().getTime());

			// schedule the alert to be fired (popped up) at that date / time
			timer.schedule(new VisitTask(visit, mainFrame, this), time.getTime());
			_timerVisits.put(visit, timer);
		}
	}

	/**
	 * Trigger visit alert.
	 * 
	 * @param visit Visit to be added.
	 * @param mainFrame {@link MainFrame}
	 */
	public void startVisitAlarm(Visit visit, MainFrame mainFrame) {
		// Each visit gets its own timer thread, which is stopped only by removeVisitTimer.
		Timer timer = new Timer("Visit Alert - " + visit.getName());
		// recover date / time of the end of the visit
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(visit.getPreviewEnd().getTime());

		// schedule the alert to be fired (popped up) at that date / time
		timer.schedule(new VisitTask(visit, mainFrame, this), time.getTime());
		_timerVisits.put(visit, timer);
	}

	/**
	 * Remove the visit monitor.
	 * 
	 * @param visit Visit to be removed.
	 */
	public void removeVisitTimer(Visit visit) {
		Timer timer = _timerVisits.get(visit);
		if (timer != null) {
			// When this is called from the task, which runs on the event thread, the timer thread
			// has handed the run over and is idle, so it ends at once.
			timer.cancel();
			timer = null;
		}
		_timerVisits.remove(visit);
	}
}
