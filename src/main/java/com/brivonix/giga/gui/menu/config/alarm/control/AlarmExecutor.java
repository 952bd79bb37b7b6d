package com.brivonix.giga.gui.menu.config.alarm.control;

import com.brivonix.gigautil.vo.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Manage alarm processing
 * 
 */
public class AlarmExecutor {

	/**
	 * Both lists are static, so every AlarmExecutor shares them and each constructor replaces
	 * them. interruptAlarm expects the timer at index i to belong to the alarm at index i.
	 */
	private static ArrayList<Alarm> _listAlarms;
	private static ArrayList<Timer> _listTimer;
	/**
	 * Shared by all tasks of this executor: while true, no task starts another alert.
	 * AlarmTask.run sets it; this class never clears it.
	 */
	public volatile boolean progress;



	public AlarmExecutor() {
		_listAlarms = new ArrayList<Alarm>();
		_listTimer  = new ArrayList<Timer>();
	}
	
	
	/**
	 * Add alarm
	 * @param alarm
	 */
	public void addAlarm( Alarm alarm ) {
		_listAlarms.add(alarm);
	}
	
	
	/**
	 * Starts the operator process AlarmExecutor.
	 */
	public void startAlarmProcess() {
		for ( int i = 0; i < _listAlarms.size(); i++ ) {
			Timer timer = new Timer();
			// One Timer, with its own thread, per alarm. Period is timeRepeat minutes in
			// milliseconds, e.g. 5 gives 300000 ms; a period of 0 or less makes
			// scheduleAtFixedRate throw.
			timer.scheduleAtFixedRate( 
					new AlarmTask( extractTimeEnd(_listAlarms.get(i)), 
												 _listAlarms.get(i).getMessage() ), 
												 extractTimeBegin( _listAlarms.get(i) ), 
												 _listAlarms.get(i).getTimeRepeat().longValue() * 60 * 1000 ); 
			
			_listTimer.add(timer);
		} // end-for
		
	} // end-method: startAlarmProcess()


	/**
	 * Stop all tasks
	 */
	public void interruptTasks() {
		if (_listTimer != null) {
			for ( Timer element : _listTimer ) {
				element.cancel();
			}
		} // end-if			
	} // end-method: interruptTasks()

	
	/**
	 * Extract time end
	 * @param alarm
	 * @return
	 */
	private Date extractTimeEnd(Alarm alarm) {
		// A window crossing midnight whose end has passed today ends tomorrow: begin 22:00, end
		// 02:00, now 10:00 gives tomorrow 02:00.
		Calendar timeBegin = createDate( alarm.getDateBegin() );
		Calendar timeEnd   = createDate( alarm.getDateEnd() );
		Calendar timeNow   = Calendar.getInstance();
		
		// Verify dates
		if ( (timeBegin.after(timeEnd)) && (timeEnd.before(timeNow)) ) {
			// Add a day		
			timeEnd.add(Calendar.DATE, 1);
			return timeEnd.getTime();
			
		} // end-if
		
		return timeEnd.getTime();
	} // end-method: extractTimeEnd(Alarm)

	
	/**
	 * Extract time begin
	 * 
	 * @param alarm
	 * @return
	 */
	private long extractTimeBegin(Alarm alarm) {
		Calendar timeBegin = createDate( alarm.getDateBegin() );
		Calendar timeEnd   = createDate( alarm.getDateEnd() );
		Calendar timeNow   = Calendar.getInstance();

		// Verify dates
		if ( (timeBegin.after(timeEnd)) && (timeEnd.after(timeNow)) ) {
			// Inside an overnight window (begin 22:00, end 02:00, now 01:00) the task starts at
			// once.
			return 0;
		}

		
		if (timeBegin.getTime().getTime() > timeNow.getTime().getTime()) {
			// Delay until today's begin, e.g. begin 14:30, now 14:00 gives 1800000 ms; a begin
			// already past starts at once.
			return timeBegin.getTimeInMillis() - timeNow.getTimeInMillis();
		}
		
		return 0;
	} // end-method: extractTimeBegin( Alarm )

	
	/**
	 * Create a new Calendar with field hour and minute
	 * 
	 * @param dateBegin
	 * @return
	 */
	private Calendar createDate( Date dateBegin ) {
		// Keeps only hour and minute and moves them to today; seconds and milliseconds come from
		// the current time.
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(dateBegin);
		
		Calendar dateEdited = Calendar.getInstance();
		
		dateEdited.set(Calendar.HOUR_OF_DAY, currentDate.get(Calendar.HOUR_OF_DAY) );
		dateEdited.set(Calendar.MINUTE, 	 currentDate.get(Calendar.MINUTE) );
		
		return dateEdited;
	}
		
	/**
	 * Task to launch the alert.
	 * 
	 */
	class AlarmTask extends TimerTask {

		private Date _timeEnd 	 = null;
		private String _message = null;
		
		
		/**
		 * Contructor
		 * 
		 */
		public AlarmTask( Date timeEnd, String message ) {
			_timeEnd 	= timeEnd;
			_message	= message;
		} // end-method: AlarmTask()
		
		
		/**
		 * Runner    			
		 * @see java.util.TimerTask#run()
		 */
		@Override
		public void run() {
			Date timeNow   = Calendar.getInstance().getTime();

			// The end is fixed at scheduling, so once it passes the timer keeps firing without
			// alerting.
			synchronized (AlarmExecutor.this) {
			if ( !progress && (_timeEnd.getTime() > timeNow.getTime()) ){
	    				
				AlertOperator alert = new AlertOperator( _message, AlarmExecutor.this );
				
				// The alert runs on its own thread, so the timer thread is not held by it.
				Thread thread = new Thread(alert);
				thread.start();  			
				progress = true;
			}
			}
			
		} // end-method: run()
		
	} // end-class: AlarmTask
	
	
	/**
	 * Adds and schedules a single alarm.
	 * 
	 * @param alarm
	 */
	public void startSingleAlarm( Alarm alarm ) {
		_listAlarms.add(alarm);
		
		Timer timer = new Timer();
		timer.scheduleAtFixedRate( 
				new AlarmTask( extractTimeEnd(alarm), alarm.getMessage() ), 
											 this.extractTimeBegin( alarm ), 
											 alarm.getTimeRepeat().longValue() * 60 * 1000 ); 
		
		_listTimer.add(timer);
	} // and-method: startSingleAlarm(Alarm)

	
	/**
	 * Cancels and removes the alarms with the same id.
	 * 
	 * @param alarm
	 */
	public void interruptAlarm( Alarm alarm ) {
		// Removes every entry with the same id; i-- keeps the loop on the element that shifted
		// into place.
		for (int i = 0; i < _listAlarms.size(); i++) {
			Alarm a = _listAlarms.get(i);
			if (a.getAlarmId().intValue() == alarm.getAlarmId().intValue()) {
				_listAlarms.remove(i);
				_listTimer.get(i).cancel();
				_listTimer.remove(i);
				i--;
			} // end-if
		} // end for
	
		
	} // end-method: interruptAlarm(Alarm)

	
	
} // end-class: AlarmExecutor
