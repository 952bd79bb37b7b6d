/*
 * Carries one event-report row as a plain serializable bean with no persistence mapping; each
 * setter stores the given value as is and each getter returns it.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the event report. The server sends the photo as byte[] (or null); the client puts
 * an Image in its place before filling the report.
 */
public class LogReport implements Serializable
{
	private static final long serialVersionUID = 4716046453036591870L;

	private String controller;
	private String log;
	private String doors;
	private String name;
	private String phone;
	/**
	 * The setter keeps the caller's Date object, so changing that Date afterwards changes this
	 * row.
	 */
	private Date date;
	private Number number;
	private Number severity;
	/**
	 * Typed Object so one field can hold either photo form; readers must check the runtime type
	 * with instanceof before casting, and null means no photo.
	 */
	private Object photo;

	public String getController()
	{
		return controller;
	}

	public void setController(String controller)
	{
		this.controller = controller;
	}

	public String getLog()
	{
		return log;
	}

	public void setLog(String log)
	{
		this.log = log;
	}

	public String getDoors()
	{
		return doors;
	}

	public void setDoors(String doors)
	{
		this.doors = doors;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public Date getDate()
	{
		return date;
	}

	public void setDate(Date date)
	{
		this.date = date;
	}

	public Number getNumber()
	{
		return number;
	}

	public void setNumber(Number number)
	{
		this.number = number;
	}

	public Number getSeverity()
	{
		return severity;
	}

	public void setSeverity(Number severity)
	{
		this.severity = severity;
	}

	public Object getPhoto()
	{
		return photo;
	}

	public void setPhoto(Object photo)
	{
		this.photo = photo;
	}
}
