/*
 * Maps one row of the timezones table through JPA, holding a start and an end Number for each
 * weekday plus a code, a parent code, a name and a holiday flag. Equality, hashing and ordering
 * all depend on code alone, compared by its long value. So two rows with different ids but the
 * same code count as the same timezone in sets, maps and sorted collections. Two in-memory flags,
 * canDel and canEdit, start true and are never stored.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "timezones")
public class Timezone implements Serializable, Comparable, Cloneable {

	private static final long serialVersionUID = 8629867595635620894L;

	@Id
	@SequenceGenerator(name = "TIMEZONES_SEQ")
	@Column(name = "timezone_id")
	private Number timezoneId;
	private String name;
	private Number code;
	@Column(name = "friday_end")
	private Number fridayEnd;
	@Column(name = "friday_start")
	private Number fridayStart;
	private Boolean holiday;
	@Column(name = "monday_end")
	private Number mondayEnd;
	@Column(name = "monday_start")
	private Number mondayStart;
	@Column(name = "parent_code")
	private Number parentCode;
	@Column(name = "saturday_end")
	private Number saturdayEnd;
	@Column(name = "saturday_start")
	private Number saturdayStart;
	@Column(name = "sunday_end")
	private Number sundayEnd;
	@Column(name = "sunday_start")
	private Number sundayStart;
	@Column(name = "thursday_end")
	private Number thursdayEnd;
	@Column(name = "thursday_start")
	private Number thursdayStart;
	@Column(name = "tuesday_end")
	private Number tuesdayEnd;
	@Column(name = "tuesday_start")
	private Number tuesdayStart;
	@Column(name = "wednesday_end")
	private Number wednesdayEnd;
	@Column(name = "wednesday_start")
	private Number wednesdayStart;

	/**
	 * Not persisted, and true on every new instance until setCanDel changes it.
	 */
	@Transient
	private boolean canDel = true;

	@Transient
	private boolean canEdit = true;

	public Timezone() {

	}

	/**
	 * Parameters come in the order Sunday, Monday, Thursday, Tuesday, Wednesday, Friday, Saturday,
	 * not the calendar order, so callers must match it. The id is left null.
	 */
	public Timezone(String name, Number code, Number sundayStart,
			Number sundayEnd, Number mondayStart, Number mondayEnd,
			Number thursdayStart, Number thursdayEnd, Number tuesdayStart,
			Number tuesdayEnd, Number wednesdayStart, Number wednesdayEnd,
			Number fridayStart, Number fridayEnd, Number saturdayStart,
			Number saturdayEnd, Boolean holiday, Number parentCode){

		this.name = name;
		this.code = code;
		this.sundayStart = sundayStart;
		this.sundayEnd = sundayEnd;
		this.mondayStart = mondayStart;
		this.mondayEnd = mondayEnd;
		this.thursdayStart = thursdayStart;
		this.thursdayEnd = thursdayEnd;
		this.tuesdayStart = tuesdayStart;
		this.tuesdayEnd = tuesdayEnd;
		this.wednesdayStart = wednesdayStart;
		this.wednesdayEnd = wednesdayEnd;
		this.fridayStart = fridayStart;
		this.fridayEnd = fridayEnd;
		this.saturdayStart = saturdayStart;
		this.saturdayEnd = saturdayEnd;
		this.holiday = holiday;
		this.parentCode = parentCode;
	}

	public Number getTimezoneId() {

		return timezoneId;
	}

	public void setTimezoneId(Number timezoneId) {

		this.timezoneId = timezoneId;
	}

	public Number getCode() {

		return code;
	}

	public void setCode(Number code) {

		this.code = code;
	}

	public Number getFridayEnd() {

		return fridayEnd;
	}

	public void setFridayEnd(Number fridayEnd) {

		this.fridayEnd = fridayEnd;
	}

	public Number getFridayStart() {

		return fridayStart;
	}

	public void setFridayStart(Number fridayStart) {

		this.fridayStart = fridayStart;
	}

	public Boolean getHoliday() {

		return holiday;
	}

	public void setHoliday(Boolean holiday) {

		this.holiday = holiday;
	}

	public Number getMondayEnd() {

		return mondayEnd;
	}

	public void setMondayEnd(Number mondayEnd) {

		this.mondayEnd = mondayEnd;
	}

	public Number getMondayStart() {

		return mondayStart;
	}

	public void setMondayStart(Number mondayStart) {

		this.mondayStart = mondayStart;
	}

	public Number getParentCode() {

		return parentCode;
	}

	public void setParentCode(Number parentCode) {

		this.parentCode = parentCode;
	}

	public Number getSaturdayEnd() {

		return saturdayEnd;
	}

	public void setSaturdayEnd(Number saturdayEnd) {

		this.saturdayEnd = saturdayEnd;
	}

	public Number getSaturdayStart() {

		return saturdayStart;
	}

	public void setSaturdayStart(Number saturdayStart) {

		this.saturdayStart = saturdayStart;
	}

	public Number getSundayEnd() {

		return sundayEnd;
	}

	public void setSundayEnd(Number sundayEnd) {

		this.sundayEnd = sundayEnd;
	}

	public Number getSundayStart() {

		return sundayStart;
	}

	public void setSundayStart(Number sundayStart) {

		this.sundayStart = sundayStart;
	}

	public Number getThursdayEnd() {

		return thursdayEnd;
	}

	public void setThursdayEnd(Number thursdayEnd) {

		this.thursdayEnd = thursdayEnd;
	}

	public Number getThursdayStart() {

		return thursdayStart;
	}

	public void setThursdayStart(Number thursdayStart) {

		this.thursdayStart = thursdayStart;
	}

	public Number getTuesdayEnd() {

		return tuesdayEnd;
	}

	public void setTuesdayEnd(Number tuesdayEnd) {

		this.tuesdayEnd = tuesdayEnd;
	}

	public Number getTuesdayStart() {

		return tuesdayStart;
	}

	public void setTuesdayStart(Number tuesdayStart) {

		this.tuesdayStart = tuesdayStart;
	}

	public Number getWednesdayEnd() {

		return wednesdayEnd;
	}

	public void setWednesdayEnd(Number wednesdayEnd) {

		this.wednesdayEnd = wednesdayEnd;
	}

	public Number getWednesdayStart() {

		return wednesdayStart;
	}

	public void setWednesdayStart(Number wednesdayStart) {

		this.wednesdayStart = wednesdayStart;
	}

	@Override
	public boolean equals(Object obj) {
		// A null or non-Timezone argument gives false.
		if(obj != null && (obj instanceof Timezone)) {
			// Exactly one null code makes the two unequal.
			if((this.getCode() == null && ((Timezone)obj).getCode() != null) || (
					this.getCode() != null && ((Timezone)obj).getCode() == null)) {
				return false;
			}
			// Two null codes count as equal. Otherwise longValue is compared, so an Integer 5
			// equals a Long 5, and codes 5.7 and 5.2 are equal because both truncate to 5.
			if((this.getCode() == null && ((Timezone)obj).getCode() == null) || (
					((Timezone)obj).getCode().longValue() == this.getCode().longValue())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: a null code hashes to 0 and any other code hashes its long value, so
		// equal timezones share a hash.
		if(this.getCode() == null) {
			return 0;
		}
		return Long.hashCode(this.getCode().longValue());
	}

	@Override
	public int compareTo(Object obj) {
		if(obj != null && (obj instanceof Timezone)) {
			// A null code sorts before any non-null code.
			if(this.getCode() == null && ((Timezone)obj).getCode() != null) {
				return -1;
			}
			else if(this.getCode() != null && ((Timezone)obj).getCode() == null) {
				return 1;
			}

			// Two null codes, or equal long values, give 0, which agrees with equals.
			if((this.getCode() == null && ((Timezone)obj).getCode() == null) || (
					((Timezone)obj).getCode().longValue() == this.getCode().longValue())) {
				return 0;
			}
			// Orders codes by ascending long value. Code 3 compared with code 7 gives -1, and the
			// reverse gives 1.
			return (((Timezone)obj).getCode().longValue() > this.getCode().longValue() ? -1 : 1);
		}
		else {
			// A null or non-Timezone argument makes this object compare as greater.
			return 1;
		}
	}

	public boolean canDel() {
		return canDel;
	}

	public void setCanDel(boolean canDel) {
		this.canDel = canDel;
	}

	public boolean canEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Timezone clone() {
		try {
			Timezone timezoneClon = new Timezone();
			// Object.clone copies every field, including the id, canDel and canEdit, and the copy
			// shares the same Number, Boolean and String objects.
			timezoneClon = (Timezone)super.clone();
			return timezoneClon;
		}
		catch (CloneNotSupportedException e) {
			com.brivonix.gigautil.util.Log.LOGGER.error("Exception: " + e.getMessage(), e);
			return null;
		}
	}

}
