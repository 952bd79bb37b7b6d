/*
 * Serializable value object carrying what a device reports about itself: hardware and firmware
 * version numbers, a model code and the device clock as a Date. It has no persistence mapping, and
 * callers fill and read it only through the getters and setters.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;
import java.util.Date;

public class DeviceTime implements Serializable, Comparable
{
	private static final long serialVersionUID = -2168197721697445216L;

	private int _hardwareVersion	= 0;
	private int _firmwareVersion	= 0;
	private short _model			= 0;
	/**
	 * Null until setDeviceTime is called, while the numeric fields start at zero.
	 */
	private Date _deviceTime		= null;


	// GETERS Y SETTERS
	// ============================================================================
	public int getHardwareVersion()
	{
		return _hardwareVersion;
	}
	public void setHardwareVersion( int hardwareVersion )
	{
		this._hardwareVersion = hardwareVersion;
	}

	public int getFirmwareVersion()
	{
		return _firmwareVersion;
	}
	public void setFirmwareVersion( int firmwareVersion )
	{
		this._firmwareVersion = firmwareVersion;
	}

	public Date getDeviceTime()
	{
		return _deviceTime;
	}
	public void setDeviceTime( Date deviceTime )
	{
		this._deviceTime = deviceTime;
	}

	public short getModel()
	{
		return _model;
	}
	public void setModel(short model)
	{
		_model = model;
	}

	public int compareTo(Object obj)
	{
		return 0;
	}


}
