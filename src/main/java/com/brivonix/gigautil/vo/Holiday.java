/*
 * Persisted holiday stored as a day number, a month number and a name, identified by holidayId.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "holidays")
public class Holiday implements Serializable
{
	private static final long serialVersionUID = -4635234911023950343L;
	
	@Id
    @SequenceGenerator(name = "HOLIDAYS_SEQ")
	@Column(name = "holiday_id")
	private Number holidayId;
	private Number day;
	private Number month;
	private String name;

	public Holiday()
	{
		
	}
	
	public Holiday(Number day, Number month, String name)
	{
		this.day = day;
		this.month = month;
		this.name = name;
	}
	
	public Number getHolidayId()
	{
		return holidayId;
	}

	public void setHolidayId(Number holidayId)
	{
		this.holidayId = holidayId;
	}

	public Number getDay()
	{
		return day;
	}

	public void setDay(Number day)
	{
		this.day = day;
	}

	public Number getMonth()
	{
		return month;
	}

	public void setMonth(Number month)
	{
		this.month = month;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof Holiday)
		{
			// Compares ids as long values and calls getHolidayId on both sides, so both must have
			// an id; two holidays on the same day and month with different ids are not equal.
			if(((Holiday)obj).getHolidayId().longValue() == this.getHolidayId().longValue())
				return true;
		}
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// A null id hashes to 0; otherwise the same long value used by equals is hashed.
		if(this.holidayId == null)
			return 0;
		return Long.hashCode(this.holidayId.longValue());
	}
	
	@Override
	public String toString() 
	{
		// Shows day and month only, not the name, and starts with a newline, so joined results
		// land one per line.
		return "\nDia: " + this.day + " M\u00eas: " + this.month; 
	}
}
