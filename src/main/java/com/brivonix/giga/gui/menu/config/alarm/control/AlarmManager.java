package com.brivonix.giga.gui.menu.config.alarm.control;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;

import java.util.ArrayList;

/**
 * Initializes all alarm considering an operator user connected to the system
 * 
 */
public class AlarmManager {

	/**
	 * One executor shared by the whole client; every static method goes through it.
	 */
	private static AlarmExecutor _alarmExecutor = new AlarmExecutor();	

	
	/**
	 * Reads the alarms of the database and launch a new alert 
	 * to Operator alert process.
	 * 
	 * @param op
	 */
	public static void checkAndTriggerAlarms( Operator op ) {
		Alarm alarm = new Alarm();
		alarm.setOperatorId( op.getOperatorId() );
		
		// Only the operator id is sent; the response is expected to be a list of alarms.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request( alarm, CommandsConstant.SEARCH );					
		boolean isCorrect = CommonGuiUtil.processResponse( response, "ipass.label.alarm", false );

		if ( isCorrect ) {
			if ( response.getObject() instanceof ArrayList<?> ) {
				ArrayList<Alarm> listAlarms = (ArrayList<Alarm>) response.getObject();
	
				// An empty list leaves the executor untouched.
				if ( listAlarms.size() > 0 ) {

					if ( _alarmExecutor == null ) {
						_alarmExecutor = new AlarmExecutor();
					}
					
					for ( Alarm element : listAlarms ) { _alarmExecutor.addAlarm(element); }
					
					// Schedules a timer for every alarm the executor holds, not only the ones just
					// added.
					_alarmExecutor.startAlarmProcess(); 
				}
			} else {
				Log.LOGGER.error( "The response object is a wrong the typed. Type: " + response.getObject() );
			}
		} else {
			Log.LOGGER.error( "The response query from data base fail." );				
		}
		
	} // and-method: checkAndTriggerAlarms(Operator)

	/**
	 * Stops all alarms tasks.
	 */
	public static void stopAllAlarms() {
		if ( _alarmExecutor != null ) {
			// Cancels the timers and drops the alarms, so the next login schedules only its own.
			_alarmExecutor.interruptTasks();
			_alarmExecutor = new AlarmExecutor();
		}
			
	} // end-method: stopAllAlarms
	
	/**
	 * Launch a alarme
	 * @param alarm
	 */
	public static void startAlarm( Alarm alarm ) {
		_alarmExecutor.startSingleAlarm( alarm );
	} // end-method: startAlarm(Alarm)
	
	/**
	 * Stops the tasks and removes the given alarm.
	 * 
	 * @param alarm
	 */
	public static void stopAlarm(Alarm alarm) {
		// Cancels and drops only this alarm's timers; the other alarms keep ringing.
		_alarmExecutor.interruptAlarm( alarm );
	} // end-method: stopAlarm(Alarm)
	
} // end-class: AlarmManager
