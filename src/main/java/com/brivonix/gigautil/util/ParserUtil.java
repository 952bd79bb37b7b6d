/*
 * Converts between date-time values and the text forms the program shows and reads. It also builds
 * dates from separate year, month, day, hour and minute parts, turns images into JPEG bytes and
 * turns photo bytes back into images. Text uses day/month/year order with 24-hour times. Every
 * date formatting or parsing method creates its own SimpleDateFormat, so calls share no formatter
 * and no other state. Parsing follows the default time zone and lenient rules, and most methods
 * answer null for null input or a parse failure, logging the failure or printing its stack trace
 * rather than throwing.
 */
package com.brivonix.gigautil.util;

import com.brivonix.gigautil.exception.ValidatorTimeZoneException;
import com.brivonix.gigautil.vo.User;
import com.brivonix.gigautil.vo.UsersPhoto;
import com.brivonix.gigautil.vo.Vehicle;
import com.brivonix.gigautil.vo.VehiclesPhoto;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

public class ParserUtil {

	/**
	 * Formats to day/month/year and 24-hour time with seconds; the Timestamp's milliseconds and
	 * nanoseconds do not appear in the text, and null gives null.
	 */
	public static String getStrFullDate(Timestamp timeStamp) {
		if(timeStamp!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			return sdf.format(timeStamp);		
		}
		return null;
	}
	
	/**
	 * Builds the Date with the String overload of createDateCal; if that parse fails it returns
	 * null and d.getTime() throws the declared NullPointerException.
	 */
	public static Timestamp createDateTimeStamp(String year, String month, String day, String hour, String minute) throws NullPointerException{
		Date d = createDateCal(year, month, day, hour, minute);
		return new Timestamp(d.getTime());
	}
	
	public static Date createDateCal(String year, String month, String day, String hour, String minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		Date d = null;
		try {
			// The parts are joined without padding, so each must already have the width
			// yyyyMMddHHmm expects: four digits for the year and two for each other field. On a
			// ParseException the trace is printed and d stays null.
			d = sdf.parse("" + year + month + day + hour + minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Same result as the String overload once the ints are zero-padded; a failed parse leaves the
	 * Date null and getTime() throws NullPointerException.
	 */
	public static Timestamp createDateTimeStamp(int year, int month, int day, int hour, int minute) throws NullPointerException{
		Date d = createDateCal(year, month, day, hour, minute);
		return new Timestamp(d.getTime());
	}
	
	public static Date createDateCal(int year, int month, int day, int hour, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		Date d = null;
		try {
			// Each field below 10 gets a leading zero, e.g. month 3 becomes 03 and minute 5
			// becomes 05, so the joined text lines up with the two-digit fields of the pattern;
			// the year is not padded.
			String hourString = (hour < 10) ? "0" + hour : String.valueOf(hour);
			String minuteString = (minute < 10) ? "0" + minute : String.valueOf(minute);
			String monthString = (month < 10) ? "0" + month : String.valueOf(month);
			String dayString = (day < 10) ? "0" + day : String.valueOf(day);
			// Parsing is lenient by default, so an out-of-range field rolls over: minute 75 parses
			// as one hour and fifteen minutes past the given hour.
			d = sdf.parse("" + String.valueOf(year) + monthString + dayString + hourString + minuteString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Parses only a time of day, so the result lies on the epoch day in the default time zone;
	 * hour 9 and minute 5 become the text 0905.
	 */
	public static Date createDateHour(int hour, int minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		Date d = null;
		try {
			String hourString = (hour < 10) ? "0" + hour : String.valueOf(hour);
			String minuteString = (minute < 10) ? "0" + minute : String.valueOf(minute);
			d = sdf.parse("" + String.valueOf(hourString) + String.valueOf(minuteString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Hour and minute are joined as given, so each needs two digits; a failed parse prints the
	 * trace and returns null.
	 */
	public static Date createDateHour(String hour, String minute) {
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		Date d = null;
		try {
			d = sdf.parse("" + hour + minute);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static String getStrFullDate(Date date) {
		if(date!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			return sdf.format(date);		
		}
		return null;
	}
	
	public static String getStrDate(Timestamp timeStamp) {
		if(timeStamp!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			return sdf.format(timeStamp);		
		}
		return null;
	}

	public static String getStrDate(Date date) {
		if(date!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			return sdf.format(date);		
		}
		return null;
	}

	/**
	 * Gives hours and minutes only, while the Date overload below also prints seconds.
	 */
	public static String getStrTime(Timestamp timeStamp) {
		if(timeStamp!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			return sdf.format(timeStamp);		
		}
		return null;
	}

	public static String getStrTime(Date date) {
		if(date!= null) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			return sdf.format(date);		
		}
		return null;
	}

	/**
	 * Wraps the same millisecond instant; null gives null.
	 */
	public static Timestamp getTimeStamp(Date date) {
		if(date!= null) {
			return new Timestamp(date.getTime());			
		}
		return null;
	}

	/**
	 * Expects day/month/year plus hours:minutes with no seconds; null, empty or unparsable text
	 * gives null, the last after a debug log.
	 */
	public static Timestamp getTimeStampFromFullDateString(String timeStampString) {
		if(timeStampString != null && !timeStampString.isEmpty()) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				Date parsedDate = sdf.parse(timeStampString);
				return new java.sql.Timestamp(parsedDate.getTime());
			} catch(ParseException e) {
				Log.LOGGER.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * The result is midnight of the parsed day in the default time zone.
	 */
	public static Timestamp getTimeStampFromDateString(String timeStampString) {
		if(timeStampString != null && !timeStampString.isEmpty()) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				Date parsedDate = sdf.parse(timeStampString);
				return new java.sql.Timestamp(parsedDate.getTime());
			} catch(ParseException e) {
				Log.LOGGER.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * With no date fields the parsed time falls on the epoch day, so the Timestamp carries only a
	 * time of day.
	 */
	public static Timestamp getTimeStampFromHourString(String timeStampString) {
		if(timeStampString != null && !timeStampString.isEmpty()) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				Date parsedDate = sdf.parse(timeStampString);
				return new java.sql.Timestamp(parsedDate.getTime());
			} catch(ParseException e) {
				Log.LOGGER.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Keeps the day of date and sets hour of day from hourArray[0] and minute from hourArray[1];
	 * seconds and milliseconds of date stay as they were. A null array or a
	 * ValidatorTimeZoneException gives null, while a null date makes cal.setTime throw.
	 */
	public static Timestamp datePlusHourStringTimestamp(Date date, String hour) {
		Timestamp timestamp = null;
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int[] hourArray = ParserHourMinuteUtil.parseToArrayInt(hour);
			if (hourArray != null) {
				cal.set(Calendar.HOUR_OF_DAY, hourArray[0]);
				cal.set(Calendar.MINUTE, hourArray[1]);
				timestamp = getTimeStamp(cal.getTime());
			}
		} catch(ValidatorTimeZoneException e) {
			Log.LOGGER.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		}
		return timestamp;
	}

	/**
	 * Parses HH:mm text in the same way as getTimeStampFromHourString, giving that time on the
	 * epoch day, or null for null, empty or unparsable text.
	 */
	public static Timestamp plusTimeStamps(String timeStampString) {
		if(timeStampString != null && !timeStampString.isEmpty()) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				Date parsedDate = sdf.parse(timeStampString);
				return new java.sql.Timestamp(parsedDate.getTime());
			} catch(ParseException e) {
				Log.LOGGER.debug(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns an Integer; text that is not a plain whole number, such as "1.5" or " 7", throws an
	 * uncaught NumberFormatException.
	 */
	public static Number getNumber(String text) {
		if(text!= null && !text.isEmpty()) {
			return Integer.parseInt(text);		
		}
		return null;
	}

	/**
	 * Truncates through intValue, so 7.9 gives "7"; null gives null.
	 */
	public static String getString(Number number) {
		if(number!= null) {
			return number.intValue() + "";		
		}
		return null;
	}
	
	/**
	 * Combines the day of date with text read as hours:minutes. Text that trims to one character,
	 * such as "5", is replaced by 10:00 first. A null date or text, or a combined string that does
	 * not parse, gives null, with the parse failure logged at error.
	 */
	public static Timestamp castToTimeStampByForm(Date date, String text){
		Timestamp ret = null;
		if( text!=null && text.trim().length()==1){	text = "10:00";	}
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		if (date!=null && text!=null){
			try {
				// getStrDate renders date as dd/MM/yyyy so that, joined with a space and the time
				// text, the string matches the dd/MM/yyyy HH:mm pattern.
				ret = new Timestamp(sdf.parse(getStrDate(date)+" "+text).getTime());
			} catch (ParseException e) {
				Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
			}
		}
		return ret;
	}
	
	/**
	 * Redraws the image onto an RGB buffer, which has no alpha channel, and encodes it as JPEG.
	 * Null gives null, and an IOException is logged while whatever bytes were written so far are
	 * still returned.
	 */
	public static byte[] imageToByte(Image image) {
		if (image != null) {
  			// Create an RGB buffered image
		    BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		    // Draw the image on to the buffered image
		    Graphics bg = bi.getGraphics();
		    bg.drawImage(image, 0, 0, null);
		    bg.dispose();		    
		    ByteArrayOutputStream buff = new ByteArrayOutputStream();
			try {
				ImageIO.write(bi, "JPG", buff);
			} catch (IOException e) {
				Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
			}
		    return buff.toByteArray();
		}
		return null;
	}
	
	/**
	 * Passes the bytes to the default AWT toolkit; any exception is logged at error and null is
	 * returned.
	 */
	public static Image byteToImage(byte[] bytes){
		Image img = null;
		try {
			img = Toolkit.getDefaultToolkit().createImage(bytes);
		} catch (Exception e) {
			Log.LOGGER.error(new StringBuilder("Exception: ").append(e.getMessage()).toString(),e);
		}
		return img;
	}
	
	/**
	 * Decodes each photo's bytes with ImageIO in list order. ImageIO.read returns null for bytes
	 * no registered reader recognizes, and that null is added too, while an IOException skips the
	 * photo after printing its trace. A null list throws NullPointerException.
	 */
	public static List<Image> UserPhotoToImage(List<UsersPhoto> userPhotos) {
        List<Image> imagesPhoto = new ArrayList<Image>();
        for (UsersPhoto usersPhoto : userPhotos) {
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(usersPhoto.getPhoto()));
                imagesPhoto.add(img);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return imagesPhoto;
    }

	/**
	 * Same decoding as UserPhotoToImage, applied to vehicle photos, with the same handling of null
	 * and failing entries.
	 */
	public static List<Image> VehiclesPhotosToImage(List<VehiclesPhoto> vehiclesPhotos) {
		List<Image> imagesPhoto = new ArrayList<Image>();
		for (VehiclesPhoto vehiclesPhoto : vehiclesPhotos) {
          try {
              BufferedImage img = ImageIO.read(new ByteArrayInputStream(vehiclesPhoto.getPhoto()));
              imagesPhoto.add(img);
          } catch (IOException e) {
              e.printStackTrace();
          }
	    }

	return imagesPhoto;
	}
	
	/**
	 * Builds a new User from u's constructor fields and copies the remaining properties through
	 * their setters; u must not be null, since its getters are called at once.
	 */
	public static User cloneUser(User u) {
        User ret = new User(u.getUserId(), u.getHierarchieId(), u.getCpf(), u.getDriversLicense(), u.getName(),
                u.getValidDriversLicense(), u.getPassback(), u.getDescription(), u.getTel(), u.getAddress(),
                u.getRegistry(), u.getNote(), u.getUserNumber(), u.getPassword(), u.getType(),
                u.getPreviewStart(), u.getPreviewEnd());
        
        ret.setOldHierarchieId(u.getOldHierarchieId());
        ret.setGroups(u.getGroups());
        ret.setAllGroups(u.getAllGroups());
        ret.setCards(u.getCards());
        ret.setControllersDoorsAll(u.getControllersDoorsAll());
        ret.setHierarchies(u.getHierarchies());
        ret.setHierarchiesControllers(u.getHierarchiesControllers());
        ret.setPhotos(u.getPhotos());
        ret.setRemoteControl(u.getRemoteControl());
        ret.setTimeZonesAll(u.getTimeZonesAll());
        ret.setUsersControllers(u.getUsersControllers());
        ret.setFingerPrints(u.getFingerPrints());
        // ret is given a fresh ArrayList here, and u's vehicles, if any, are then added one by one
        // through ret.getVehicles(), so the elements are the same Vehicle objects.
        ret.setVehicles(new ArrayList<Vehicle>());
        ret.setOldUserNumber(u.getOldUserNumber());
        ret.setAccessModeFP(u.getAccessModeFP());
        ret.setAccessModeMifare(u.getAccessModeMifare());
        ret.setAccessModeRFID(u.getAccessModeRFID());
        ret.setCanInsert(u.getCanInsert());
        if(u.getVehicles() != null) {
        	for (Vehicle vehicle : u.getVehicles()) {
        		ret.getVehicles().add(vehicle);
			}
        } 
        return ret;
    }

}
