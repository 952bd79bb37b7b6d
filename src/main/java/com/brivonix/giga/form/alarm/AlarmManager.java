/*
 * Loads the given operator's alarms from the server and hands them to one shared AlarmExecutor,
 * which schedules each newly seen alarm; the other static methods start one alarm, stop one, or
 * stop all of them on that same executor.
 */
package com.brivonix.giga.form.alarm;

import com.brivonix.giga.control.communication.SocketDispatcher;
import com.brivonix.gigautil.packages.CommandsConstant;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.Log;
import com.brivonix.gigautil.vo.Alarm;
import com.brivonix.gigautil.vo.Operator;

import java.util.ArrayList;

public class AlarmManager {

	private static AlarmExecutor _alarmExecutor = new AlarmExecutor();

	public static void checkAndTriggerAlarms(Operator op) {

		Alarm alarm = new Alarm();
		alarm.setOperatorId(op.getOperatorId());

		// A blank Alarm carrying only the operator id serves as the SEARCH filter.
		com.brivonix.gigautil.packages.Package response = SocketDispatcher.request(alarm,
				CommandsConstant.SEARCH);

		boolean isCorrect = CommonGuiUtil.processResponse(response,
				"ipass.label.alarm", false);

		if (isCorrect) {

			if (response.getObject() instanceof ArrayList<?>) {
				
				// Only the container type was tested, so the elements are assumed to be Alarm.
				ArrayList<Alarm> listAlarms = (ArrayList<Alarm>)response.getObject();
				
				if (listAlarms.size() > 0 ) {
					
					if (_alarmExecutor == null) {
						_alarmExecutor = new AlarmExecutor();
					}

					// Ids already held are skipped by addAlarm, so repeated calls don't schedule
					// an alarm twice.
					for (Alarm element : listAlarms) {
						_alarmExecutor.addAlarm(element);
					}
					
					// Schedules the alarms the executor holds that have no timer yet.
					_alarmExecutor.startAlarmProcess();
					
				}
				
			}  else {
				Log.LOGGER.error("The response object is a wrong the typed. Type: "+response.getObject());
			}
			
		} else {
			Log.LOGGER.error("The response query from data base fail.");
		}
	}

	public static void stopAllAlarms() {

		if (_alarmExecutor != null) {
			_alarmExecutor.interruptTasks();
		}

	}
	
	public static void startAlarm(Alarm alarm) {
		_alarmExecutor.startSingleAlarm(alarm);
	}
	
	public static void stopAlarm(Alarm alarm) {
		// Cancels and drops only the given alarm's timer; the other alarms keep firing.
		_alarmExecutor.interruptAlarm(alarm);
	}
}
