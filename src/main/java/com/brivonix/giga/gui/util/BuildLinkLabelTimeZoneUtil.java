/*
 * Fills a row of Swing labels with a timezone's name and its Sunday-to-Saturday hour ranges,
 * reaching the zone's ancestors by following each parent code through mapTimeZone.
 * fillLinkLabelFirst shows the selected zone itself and uses appendParentCodes to write the codes
 * of its ancestors into labelLinkChild. fillLinkLabelSecond first climbs up the chain, then lets
 * the recursive fillListFromParents build fixed-width columns for the next ancestors. The fields
 * size, start and sizeTotal are shared between each public method and its recursive helper and are
 * left for getSize and getSizeTotal, so calls on one instance overwrite each other's counts.
 */
package com.brivonix.giga.gui.util;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.util.CommonGuiUtil;
import com.brivonix.gigautil.util.ParserHourMinuteUtil;
import com.brivonix.gigautil.vo.Timezone;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;

/**
 * Classe utilitaria do vinculo dos labels na tela de UserZone, responsável por
 * fazer a construção do JLabel dos vinculos.
 * 
 */
public class BuildLinkLabelTimeZoneUtil {

	/**
	 * Ancestor links counted in the current call; each public method resets it, and the helpers
	 * compare it with max.
	 */
	private int size = 0;
	/**
	 * Only ever incremented, and never reset by the code here, so it keeps growing across calls to
	 * fillLinkLabelSecond.
	 */
	private int sizeTotal = 0;
	/**
	 * Depth at which the walk up the chain stops, derived from max at the start of each public
	 * method.
	 */
	private int start = 0;

	public BuildLinkLabelTimeZoneUtil() {
	}

	public boolean fillLinkLabelFirst(int max, HashMap<Number, Timezone> mapTimeZone, JLabel labelLinkChild, JLabel labelName, JLabel labelLinkSunday,
			JLabel labelLinkMonday, JLabel labelLinkTuesday, JLabel labelLinkWednasday, JLabel labelLinkThursday, JLabel labelLinkFriday, JLabel labelLinkSaturday, JLabel labelLinkHoliday, Object selectedItem) {

		max = max * 1;
		// size also counts the selected zone when it has a parent, so the walk stops on the zone
		// max-2 levels up, or earlier where the chain ends; with max 1 or 2 it stays on the
		// selected zone.
		start = max - 1;
		size = 0;

		Timezone timeZone = null;
		Timezone first = null;
		boolean ret = false;
		ArrayList<String> list = new ArrayList<String>();
		// Cleared first because appendParentCodes appends to it and picks a shorter gap when it is empty.
		labelLinkChild.setText("");

		// Each pass after the first moves to the parent of the zone just looked up, while first
		// keeps the zone that selectedItem names.
		do {
			if (timeZone != null) {
				selectedItem =  timeZone.getParentCode();
			}
			timeZone = mapTimeZone.get(selectedItem);
			if (first == null && timeZone != null) {
				first = timeZone;
			}

			if (timeZone != null && timeZone.getParentCode() != null) {
				size++;
			}
		} while (size < start && timeZone != null && timeZone.getParentCode() != null);

		// False when selectedItem has no entry in the map, or when a parent code along the walk
		// has none; in that case only labelLinkChild has been changed.
		if (timeZone != null) {
			ret = true;
			// All the day texts come from first, the selected zone; timeZone, the ancestor
			// reached, only decides where the code list starts.
			list.add(first.getName());
			list.add(ParserHourMinuteUtil.parseBothToString(first.getSundayStart(), first.getSundayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getMondayStart(), first.getMondayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getTuesdayStart(), first.getTuesdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getWednesdayStart(), first.getWednesdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getThursdayStart(), first.getThursdayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getFridayStart(), first.getFridayEnd()));
			list.add(ParserHourMinuteUtil.parseBothToString(first.getSaturdayStart(), first.getSaturdayEnd()));
			// appendParentCodes never changes size, so its size < max test passes for every
			// ancestor or for none; e.g. max 2 with a parent leaves size 1 and lists every
			// ancestor code, while max 1 lists none.
			appendParentCodes(max, list, mapTimeZone, timeZone, labelLinkChild);
			labelName.setText(list.get(0));
			labelLinkSunday.setText(list.get(1));
			labelLinkMonday.setText(list.get(2));
			labelLinkTuesday.setText(list.get(3));
			labelLinkWednasday.setText(list.get(4));
			labelLinkThursday.setText(list.get(5));
			labelLinkFriday.setText(list.get(6));
			labelLinkSaturday.setText(list.get(7));
			// Holiday text comes from the first zone, like the other labels.
			labelLinkHoliday.setText(CommonGuiUtil.useInHoliday(first.getHoliday()));
		}
		return ret;
	}

	public boolean fillLinkLabelSecond(int max, HashMap<Number, Timezone> mapTimeZone, JLabel labelHoliday, JLabel labelLinkChild, JLabel labelName,
			JLabel labelLinkSunday, JLabel labelLinkMonday, JLabel labelLinkTuesday, JLabel labelLinkWednasday, JLabel labelLinkThursday, JLabel labelLinkFriday, JLabel labelLinkSaturday,
			JLabel labelLinkHoliday, Object selectedItem) {

		// max acts as a page number: page n walks n*2-2 links up, and fillListFromParents then
		// adds the next two ancestors, so page 1 shows the parent and grandparent and page 2 the
		// third and fourth ancestors.
		max = max * 2;
		start = max - 2;
		// Starting at -1 leaves the selected zone's own link uncounted; on page 1 the first lookup
		// raises size to 0, which equals start 0, so the walk stays on the selected zone.
		size = -1;

		Timezone timeZone = null;
		Timezone first = null;
		boolean ret = false;
		ArrayList<String> list = new ArrayList<String>();
		labelLinkChild.setText("");

		// Unlike the first method, this loop does not stop at a zone without a parent: it goes on
		// to look up that zone's null parent code, so a chain shorter than the page ends with
		// timeZone null and a false result unless the map holds a null key.
		do {
			if (timeZone != null) {
				selectedItem =  timeZone.getParentCode();
			}
			timeZone = mapTimeZone.get(selectedItem);
			if (first == null && timeZone != null) {

				first = timeZone;
			}

			if (timeZone != null && timeZone.getParentCode() != null) {
				size++;
				sizeTotal++;
			}
		} while (size < start && timeZone != null);

		if (timeZone != null) {
			ret = true;
			// Nine slots: 0 name, 1-7 Sunday to Saturday, 8 holiday. fillListFromParents appends into each
			// slot by index.
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			list.add("");
			fillListFromParents(max, list, mapTimeZone, timeZone, labelLinkChild);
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

	private void fillListFromParents(int max, ArrayList<String> list, HashMap<Number, Timezone> mapTimeZone, Timezone timeZone, JLabel labelLinkChild) {
		// Climbs one parent per call until a zone has no parent code or the code has no map entry;
		// each level raises sizeTotal, but only the levels reached while size < max are written
		// into the row.
		if (timeZone.getParentCode() != null) {
			String tokenLink;
			// The gap before each code depends on whether the code has two digits and whether
			// labelLinkChild is still empty; e.g. a first two-digit code gets six spaces.
			if (String.valueOf(timeZone.getParentCode()).length() == 2) {
				tokenLink = labelLinkChild.getText().length() == 0 ? "      " : "               ";
			} else {
				tokenLink = labelLinkChild.getText().length() == 0 ? "       " : "              ";
			}

			Timezone aux = mapTimeZone.get(timeZone.getParentCode());
			if (aux != null) {
				sizeTotal++;
				if (size < max) {
					size++;
					labelLinkChild.setText(labelLinkChild.getText() + tokenLink + timeZone.getParentCode());
					// Names are padded or cut to 13 characters so the columns built up in each
					// slot line up.
					list.set(0, new StringBuilder(String.valueOf(list.get(0))).append(setStandartNameSize(aux.getName())).toString());
					list.set(1, new StringBuilder(String.valueOf(list.get(1))).append(ParserHourMinuteUtil.parseBothToString(aux.getSundayStart(), aux.getSundayEnd())).toString());
					list.set(2, new StringBuilder(String.valueOf(list.get(2))).append(ParserHourMinuteUtil.parseBothToString(aux.getMondayStart(), aux.getMondayEnd())).toString());
					list.set(3, new StringBuilder(String.valueOf(list.get(3))).append(ParserHourMinuteUtil.parseBothToString(aux.getTuesdayStart(), aux.getTuesdayEnd()))
							.toString());
					list.set(4, new StringBuilder(String.valueOf(list.get(4)))
							.append(ParserHourMinuteUtil.parseBothToString(aux.getWednesdayStart(), aux.getWednesdayEnd())).toString());
					list.set(5, new StringBuilder(String.valueOf(list.get(5))).append(ParserHourMinuteUtil.parseBothToString(aux.getThursdayStart(), aux.getThursdayEnd()))
							.toString());
					list.set(6, new StringBuilder(String.valueOf(list.get(6))).append(ParserHourMinuteUtil.parseBothToString(aux.getFridayStart(), aux.getFridayEnd())).toString());
					list.set(7, new StringBuilder(String.valueOf(list.get(7))).append(ParserHourMinuteUtil.parseBothToString(aux.getSaturdayStart(), aux.getSaturdayEnd()))
							.toString());
					list.set(8, new StringBuilder(String.valueOf(list.get(8))).append(setStandartHolidaySize(aux.getHoliday())).toString());
				}
				fillListFromParents(max, list, mapTimeZone, aux, labelLinkChild);
			}
		}
	}

	/**
	 * Adds only ancestor codes, 13 spaces before the first and 20 before each later one.
	 */
	private void appendParentCodes(int max, ArrayList<String> list, HashMap<Number, Timezone> mapTimeZone, Timezone timeZone, JLabel labelLinkChild) {
		if (timeZone.getParentCode() != null) {
			String tokenLink = labelLinkChild.getText().length() == 0 ? "             " : "                    ";

			Timezone aux = mapTimeZone.get(timeZone.getParentCode());
			if (aux != null) {
				if (size < max) {
					labelLinkChild.setText(labelLinkChild.getText() + tokenLink + timeZone.getParentCode());
				}
				appendParentCodes(max, list, mapTimeZone, aux, labelLinkChild);
			}
		}
	}

	/**
	 * Ancestor links counted by the last fill call, including those made by its helper.
	 */
	public int getSize() {
		return size;
	}

	/**
	 * Returns exactly 13 characters for any non-null name: a name of up to 10 characters is padded
	 * with spaces (e.g. a 5-letter name gets 8), and a longer name is cut to 10 characters plus
	 * three dots.
	 */
	public String setStandartNameSize(String name) {
		int con = 0;
		if (name.length() <= 10) {
			con = 13 - name.length();
			for (int i = 0; i < con; i++) {
				name = new StringBuilder(String.valueOf(name)).append(" ").toString();
			}
			return name;
		} else {
			// keep the first 10 characters and mark the cut
			name = name.substring(0, 10) + "...";
			return name;
		}
	}

	/**
	 * The permitted text gets four trailing spaces and the not-permitted text is used as is; both
	 * are read through BundleUtil.
	 */
	public String setStandartHolidaySize(boolean holiday) {
		return holiday ? new StringBuilder(String.valueOf(BundleUtil.getString("ipass.label.permited"))).append("    ").toString() : BundleUtil.getString("ipass.label.notPermited");
	}

	public int getSizeTotal() {
		return sizeTotal;
	}

}
