package com.brivonix.giga.gui.menu.access.timezone.control;

import com.brivonix.giga.custom.util.CommonGuiUtil;
import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;

/**
 * Builds label texts for a chain of timezones, where each entry's parent code is the key of the
 * next in mapTimeZone. size, start and sizeTotal persist between calls and are read through
 * getSize and getSizeTotal.
 */
public class BuildLinkLabelTimeZoneUtil {

	private int size = 0;
	private int sizeTotal = 0;
	private int start = 0;

	/**
	 * fillLinkLabel.
	 *
	 * @param page - int
	 * @param mapTimeZone - HashMap<Number,Timezone>
	 * @param labelLinkChild - JLabel
	 * @param labelName - JLabel
	 * @param labelLinkSunday - JLabel
	 * @param labelLinkMonday - JLabel
	 * @param labelLinkTuesday - JLabel
	 * @param labelLinkWednasday - JLabel
	 * @param labelLinkThursday - JLabel
	 * @param labelLinkFriday - JLabel
	 * @param labelLinkSaturday - JLabel
	 * @param labelLinkHoliday - JLabel
	 * @param key - Object
	 * @return boolean
	 */
	public boolean fillLinkLabelFirst(
			int page,
			HashMap<Number, Timezone> mapTimeZone,
			JLabel labelLinkChild,
			JLabel labelName,
			JLabel labelLinkSunday,
			JLabel labelLinkMonday,
			JLabel labelLinkTuesday,
			JLabel labelLinkWednasday,
			JLabel labelLinkThursday,
			JLabel labelLinkFriday,
			JLabel labelLinkSaturday,
			JLabel labelLinkHoliday,
			Object key) {

		page*=1;
		// Number of linked entries to skip: page 1 gives 0, page 3 gives 2.
		start = page - 1;
		size = 0;
		boolean ret = false;
		Timezone timeZone = null;
		Timezone first = null;

		ArrayList <String> list = new ArrayList<String>();
		labelLinkChild.setText("");

		// Runs at least once, so first is always the entry for the given key, if present. Each
		// later step follows the previous entry's parent code. Only entries that have a parent
		// code are counted.
		do {
			if (timeZone != null) {
				key = timeZone.getParentCode();
			}
			timeZone = mapTimeZone.get(key);
			if ( (first==null) && (timeZone != null) ) {
				first = timeZone;
			}
			if ( (timeZone != null) && (timeZone.getParentCode() != null) ) {
				size++;
			}
		} while ( (size < start) && (timeZone != null) && (timeZone.getParentCode() != null) );
		// The walk stops at an entry without a parent code. If a parent code is missing from the
		// map before start entries are skipped, false is returned and only labelLinkChild has
		// changed (cleared).
		if (timeZone != null) {
			ret = true;
			// Name, day times and holiday text all come from first.
			list.add(first.getName());
			list.add(ParserHourMinuteUtil.parseBothToString(first.getSundayStart(), first.getSundayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getMondayStart(), first.getMondayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getTuesdayStart(), first.getTuesdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getWednesdayStart(), first.getWednesdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getThursdayStart(), first.getThursdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getFridayStart(), first.getFridayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getSaturdayStart(), first.getSaturdayEnd()));
			// appendParentCodes only appends parent codes to labelLinkChild; the list is not changed.
			appendParentCodes(page,list, mapTimeZone, timeZone,labelLinkChild);

			labelName.setText(list.get(0));
			labelLinkSunday.setText(list.get(1));
			labelLinkMonday.setText(list.get(2));
			labelLinkTuesday.setText(list.get(3));
			labelLinkWednasday.setText(list.get(4));
			labelLinkThursday.setText(list.get(5));
			labelLinkFriday.setText(list.get(6));
			labelLinkSaturday.setText(list.get(7));
			labelLinkHoliday.setText(CommonGuiUtil.useInHoliday(first.getHoliday()));
		}

		return ret;
	}

	/**
	 * fillLinkLabel.
	 * 
	 * @param page - int
	 * @param mapTimeZone - HashMap<Number,Timezone>
	 * @param labelHoliday - JLabel
	 * @param labelLinkChild - JLabel
	 * @param labelName - JLabel
	 * @param labelLinkSunday - JLabel
	 * @param labelLinkMonday - JLabel
	 * @param labelLinkTuesday - JLabel
	 * @param labelLinkWednasday - JLabel
	 * @param labelLinkThursday - JLabel
	 * @param labelLinkFriday - JLabel
	 * @param labelLinkSaturday - JLabel
	 * @param labelLinkHoliday - JLabel
	 * @param key - Object
	 * @return boolean
	 */
	public boolean fillLinkLabelSecond(
			int page,
			HashMap<Number, Timezone> mapTimeZone,
			JLabel labelHoliday,
			JLabel labelLinkChild,
			JLabel labelName,
			JLabel labelLinkSunday,
			JLabel labelLinkMonday,
			JLabel labelLinkTuesday,
			JLabel labelLinkWednasday,
			JLabel labelLinkThursday,
			JLabel labelLinkFriday,
			JLabel labelLinkSaturday,
			JLabel labelLinkHoliday,
			Object key) {

		// Each page covers two entries. Example: page 2 becomes 4 and start 2. With size starting
		// at -1, the walk stops after three linked entries, when size reaches 2.
		page*=2;
		start = page - 2;
		size = -1;

		boolean ret = false;
		Timezone timeZone = null;
		Timezone first = null;
		ArrayList <String> list = new ArrayList<String>();
		labelLinkChild.setText("");

		do {
			if (timeZone != null) {
				key = timeZone.getParentCode();
			}
			timeZone = mapTimeZone.get(key);
			if ( (first==null) && (timeZone != null) ) {
				first = timeZone;
			}
			if ( (timeZone != null) && (timeZone.getParentCode() != null) ) {
				size++;
				// sizeTotal is never reset in this class, so it keeps growing across calls.
				sizeTotal ++;
			}
		} while ( (size < start) && (timeZone != null) );
		if (timeZone != null) {
			ret = true;

			// Nine slots: name, seven days, holiday. fillListFromParents appends to them by index.
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");

			fillListFromParents(page,list, mapTimeZone, timeZone,labelLinkChild);

			labelName.setText(list.get(0));
			labelLinkSunday.setText(list.get(1));
			labelLinkMonday.setText(list.get(2));
			labelLinkTuesday.setText(list.get(3));
			labelLinkWednasday.setText(list.get(4));
			labelLinkThursday.setText(list.get(5));
			labelLinkFriday.setText(list.get(6));
			labelLinkSaturday.setText(list.get(7));
			labelLinkHoliday.setText(list.get(8));
		}

		return ret;
	}

	/**
	 * fillListFromParents.
	 * 
	 * @param page - int
	 * @param list - ArrayList<String>
	 * @param mapTimeZone - HashMap<Number,Timezone>
	 * @param timeZone - Timezone
	 * @param labelLinkChild - JLabel
	 */
	private void fillListFromParents(
			int page,
			ArrayList <String> list,
			HashMap<Number, Timezone> mapTimeZone,
			Timezone timeZone,
			JLabel labelLinkChild) {

		// Padding before each code depends on whether the code is two characters long and whether
		// the label is still empty.
		if (timeZone.getParentCode() != null) {
			String tokenLink = "";
			if ( timeZone.getParentCode().toString().length() == 2) {
				tokenLink = (labelLinkChild.getText().length() == 0) ? "      " : "               ";
			}
			else {
				tokenLink = (labelLinkChild.getText().length() == 0) ? "       " : "              ";
			}
			Timezone aux = mapTimeZone.get(timeZone.getParentCode());
			if (aux != null) {
				sizeTotal++;
				// page is already doubled here. Entries are appended only while size < page, but
				// the recursion goes on to the end of the chain, so sizeTotal counts every parent
				// found. The parent codes must not form a cycle, or the recursion never ends.
				if (size < page) {
					size++;
					labelLinkChild.setText(labelLinkChild.getText() + tokenLink + timeZone.getParentCode());
					list.set(0, list.get(0) + setStandartNameSize(aux.getName()));
					list.set(1, list.get(1) + ParserHourMinuteUtil.parseBothToString(aux.getSundayStart(),aux.getSundayEnd()));
					list.set(2, list.get(2) + ParserHourMinuteUtil.parseBothToString(aux.getMondayStart(),aux.getMondayEnd()));
					list.set(3, list.get(3) + ParserHourMinuteUtil.parseBothToString(aux.getTuesdayStart(),aux.getTuesdayEnd()));
					list.set(4, list.get(4) + ParserHourMinuteUtil.parseBothToString(aux.getWednesdayStart(),aux.getWednesdayEnd()));
					list.set(5, list.get(5) + ParserHourMinuteUtil.parseBothToString(aux.getThursdayStart(),aux.getThursdayEnd()));
					list.set(6, list.get(6) + ParserHourMinuteUtil.parseBothToString(aux.getFridayStart(),aux.getFridayEnd()));
					list.set(7, list.get(7) + ParserHourMinuteUtil.parseBothToString(aux.getSaturdayStart(),aux.getSaturdayEnd()));
					list.set(8, list.get(8) + setStandartHolidaySize(aux.getHoliday()));
				}
				fillListFromParents(page,list, mapTimeZone,aux,labelLinkChild);
			}
		}
	}

	/**
	 * appendParentCodes.
	 *
	 * @param page - int
	 * @param list - ArrayList<String>
	 * @param mapTimeZone - HashMap<Number,Timezone>
	 * @param timeZone - Timezone
	 * @param labelLinkChild - JLabel
	 */
	private void appendParentCodes(
			int page,
			ArrayList <String> list,
			HashMap<Number, Timezone> mapTimeZone,
			Timezone timeZone,
			JLabel labelLinkChild) {
		if (timeZone.getParentCode() != null) {
			String tokenLink = "";
			tokenLink = (labelLinkChild.getText().length() == 0) ? "             " : "                    ";

			Timezone aux = mapTimeZone.get(timeZone.getParentCode());
			if (aux != null) {
				// size is not changed here, so this test gives the same result at every step.
				if (size < page) {
					labelLinkChild.setText(labelLinkChild.getText() + tokenLink + timeZone.getParentCode());
				}
				appendParentCodes(page,list, mapTimeZone,aux,labelLinkChild);
			}
		}
	}

	/**
	 * getSize.
	 *
	 * @return int
	 */
	public int getSize() {
		return size;
	}

	/**
	 * setStandartNameSize.
	 * Pads short names with spaces and cuts long ones to ten characters followed by "...".
	 *
	 * @param name - String
	 * @return String
	 */
	public String setStandartNameSize(String name) {
		int con = 0;
		// Both branches give 13 characters. "Main" gets 9 spaces; a 14-character name becomes its
		// first 10 characters plus "...". A 10-character name gets 3 spaces.
		if (name.length() <= 10){
			con = 13 - name.length();

			for (int i=0;i< con; i++) {
				name += " ";
			}
		}else{
			name = name.substring(0, 10) + "...";
		}
		return name;
	}

	public String setStandartHolidaySize(boolean holiday) {
		String result = "";
		if (holiday) {
			// Only the permitted text gets four trailing spaces.
			result = BundleUtil.getString("ipass.label.permited") + "    ";
		} else {
			result = BundleUtil.getString("ipass.label.notPermited");
		}
		return result;
	}

	/**
	 * @return the sizeTotal
	 */
	public int getSizeTotal() {
		return sizeTotal;
	}
}
