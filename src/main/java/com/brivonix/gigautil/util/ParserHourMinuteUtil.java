/*
 * Converts between "HH:MM" text, minutes since midnight and an hour-minute pair. Parsing throws
 * ValidatorTimeZoneException for a missing colon or an hour over 23 or minute over 59. It returns
 * null for null, empty or blank fields, and non-numeric fields throw NumberFormatException from
 * Integer.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.exception.ValidatorTimeZoneException;

public class ParserHourMinuteUtil {
	public static Integer parseToInt(Object o) throws ValidatorTimeZoneException{
		if(o!=null){
			// A non-null argument that is not a String throws ClassCastException.
			return parseToInt((String)o);
		} else{
			return null;
		}
	}
	public static Integer parseToInt(String hourMinute) throws ValidatorTimeZoneException{
		if(hourMinute!=null && !hourMinute.isEmpty()){
			// Space-free lengths 2 to 4 are rejected, so "9:05" throws while "09:05" passes; "  :
			// " strips to length 1 and reaches the null return below.
			if((hourMinute.replaceAll(" ", "").length()>1) && (hourMinute.replaceAll(" ", "").length()<5)){
				throw new ValidatorTimeZoneException();
			}
			String[] fields = hourMinute.split(":");
			if(fields.length < 2) throw new ValidatorTimeZoneException();
			if((fields[0].trim().isEmpty()) || (fields[1].trim().isEmpty())) return null;
			Integer h = new Integer(fields[0].trim());
			Integer m = new Integer(fields[1].trim());
			if (!(h <= 23 && m <= 59)){
				throw new ValidatorTimeZoneException();
			}
			// For example, "08:30" gives 8*60+30 = 510.
			int res = h*60;
			res+= m;
			return res;
		}else{
			return null;
		}
	}
	
	public static int[] parseToArrayInt(String hourMinute) throws ValidatorTimeZoneException{
		if(hourMinute!=null && !hourMinute.isEmpty()){
			// Same checks as parseToInt without the length test, so "9:5" yields {9, 5}.
			String[] fields = hourMinute.split(":");
			if(fields.length < 2) throw new ValidatorTimeZoneException();
			if((fields[0].trim().isEmpty()) || (fields[1].trim().isEmpty())) return null;
			Integer h = new Integer(fields[0].trim());
			Integer m = new Integer(fields[1].trim());
			if (!(h <= 23 && m <= 59)){
				throw new ValidatorTimeZoneException();
			}
			int[] hour = new int[2];
			hour[0] = h;
			hour[1] = m;
			return hour;
		}else{
			return null;
		}
	}
	
	public static String parseToString(Number number) {
		if(number != null) {
			int hourMinute = number.intValue();
			int hour = hourMinute/60;
			int minute = (hourMinute)%60 ;
			// Pads to two digits, so 510 gives "08:30"; values from 1440 up are not wrapped, and
			// 1500 gives "25:00".
			String h = (hour < 10) ? ("0" + hour) : (hour + "");
			String m = (minute < 10) ? ("0" + minute) : (minute + "");
			return h + ":" + m;
		} else {
			return null;
		}
	}
	public static String parseBothToString(Number n1, Number n2) {
		if(n1 != null && n2!= null) {
			return parseToString(n1) + " - " + parseToString(n2); 
		} else {
			return "      -      ";
		}
	}
}
