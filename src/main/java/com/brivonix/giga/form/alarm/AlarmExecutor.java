/*
 * Schedules one java.util.Timer per alarm and shows an alert while the alarm's daily time window
 * is open. The alarm list and the timer list are kept in the same order, so the timer at index i
 * belongs to the alarm at index i. startAlarmProcess uses the timer count to find the alarms still
 * needing a timer, and interruptAlarm uses the shared index to cancel one. The progress flag, read
 * and set under this executor's monitor, lets only one alert run at a time.
 */
package com.brivonix.giga.form.alarm;

import com.brivonix.gigautil.vo.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmExecutor {

	private static ArrayList<Alarm> _listAlarms = null;
	private static ArrayList<Timer> _listTimer = null;
	public volatile boolean progress;

	public AlarmExecutor() {
		_listAlarms = new ArrayList<Alarm>();
		_listTimer = new ArrayList<Timer>();
	}

	public void addAlarm(Alarm alarm) {
		for (Alarm held : _listAlarms) {
			// Alarms are matched by id value, so adding an alarm already held does nothing and it
			// never gets a second timer.
			if (held.getAlarmId().intValue() == alarm.getAlarmId().intValue()) {
				return;
			}
		}
		_listAlarms.add(alarm);
	}

	public void startAlarmProcess() {
		for (int i = _listTimer.size(); i < _listAlarms.size(); i++) {
			Timer timer = new Timer();
			// The period converts minutes to milliseconds, e.g. timeRepeat 5 gives 300000 ms;
			// scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less.
			timer.scheduleAtFixedRate(new AlarmTask(
					extractTimeEnd(_listAlarms.get(i)), _listAlarms.get(i)
							.getMessage()), extractTimeBegin(_listAlarms.get(i)), _listAlarms.get(i).getTimeRepeat().longValue() * 60L * 1000L);
			_listTimer.add(timer);
		}
	}

	public void interruptTasks() {
		if (_listTimer != null) {
			for (Timer element : _listTimer) {
				element.cancel();
			}
			// The cancelled timers and their alarms are dropped, so the next startAlarmProcess
			// schedules the alarms added again.
			_listTimer.clear();
			_listAlarms.clear();
		}
	}

	class AlarmTask extends TimerTask {

		private Date _timeEnd = null;
		private String _message = null;

		public AlarmTask(Date timeEnd, String message) {
			this._timeEnd = timeEnd;
			this._message = message;
		}

		@Override
		public void run() {

			Date timeNow = Calendar.getInstance().getTime();
			// Checking and setting progress under the executor's monitor stops two timers firing
			// together from opening two alerts; past _timeEnd a run does nothing, but the timer
			// stays scheduled.
			synchronized (AlarmExecutor.this) {
			if (!progress) {
				if (_timeEnd.getTime() > timeNow.getTime()) {
					AlertOperator alert = new AlertOperator(_message,
							AlarmExecutor.this);
					Thread alertThread = new Thread(alert);
					alertThread.start();
					progress = true;

				}
			}
			}
		}
	}

	private Date extractTimeEnd(Alarm alarm) {

		Calendar timeBegin = createDate(alarm.getDateBegin());
		Calendar timeEnd = createDate(alarm.getDateEnd());
		Calendar timeNow = Calendar.getInstance();

		// Begin after end means the window crosses midnight, e.g. 22:00 to 06:00; at 23:00 today's
		// 06:00 has passed, so the end moves to tomorrow.
		if (timeBegin.after(timeEnd) && timeEnd.before(timeNow)) {
			timeEnd.add(Calendar.DAY_OF_MONTH, 1);
			return timeEnd.getTime();
		}

		return timeEnd.getTime();
	}

	private long extractTimeBegin(Alarm alarm) {

		Calendar timeBegin = createDate(alarm.getDateBegin());
		Calendar timeEnd = createDate(alarm.getDateEnd());
		Calendar timeNow = Calendar.getInstance();

		// Inside an overnight window, e.g. at 03:00 with the 06:00 end still ahead, the first run
		// starts at once; otherwise the delay is the time until today's begin, e.g. begin 14:30 at
		// 14:00 gives 1800000 ms.
		if (timeBegin.after(timeEnd) && timeEnd.after(timeNow)) {
			return 0;
		}

		if (timeBegin.getTime().getTime() > timeNow.getTime().getTime()) {
			return timeBegin.getTimeInMillis() - timeNow.getTimeInMillis();
		} else {
			return 0;
		}
	}

	private Calendar createDate(Date dateBegin) {
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(dateBegin);

		// The result is today's date with only the hour and minute taken from the given date;
		// seconds and milliseconds keep the current time's values.
		Calendar dateEdited = Calendar.getInstance();
		dateEdited.set(Calendar.HOUR_OF_DAY, currentDate.get(Calendar.HOUR_OF_DAY));
		dateEdited.set(Calendar.MINUTE, currentDate.get(Calendar.MINUTE));
		
		return dateEdited;
	}

	public void startSingleAlarm(Alarm alarm) {

		_listAlarms.add(alarm);
		Timer timer = new Timer();
		timer.scheduleAtFixedRate(new AlarmTask(extractTimeEnd(alarm), alarm
				.getMessage()), extractTimeBegin(alarm), alarm.getTimeRepeat().longValue() * 60L * 1000L);
		_listTimer.add(timer);
	}
	
	public void interruptAlarm(Alarm alarm) {
		
		for(int i =0; i < _listAlarms.size(); i++) {
			
			Alarm listAlarm = _listAlarms.get(i);
			if(listAlarm.getAlarmId().intValue() == alarm.getAlarmId().intValue()) {
				_listAlarms.remove(i);
				Timer timer = _listTimer.get(i);
				timer.cancel();
				_listTimer.remove(i);
			}
		}
	}
}
