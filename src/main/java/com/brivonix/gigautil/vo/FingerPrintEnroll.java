/*
 * Serializable value object for a fingerprint enrollment command. It carries a user number, an
 * index, a timeout, the raw template bytes, the target controller and a command code. Nothing here
 * is persisted; it only carries these values between callers.
 */
package com.brivonix.gigautil.vo;

import java.io.Serializable;

public class FingerPrintEnroll implements Serializable
{
	private static final long serialVersionUID = -319201737792803238L;

	private Number _userNumber		= null;
	private Number _indiceFP		= null;
	private Number _timeout			= null;
	/**
	 * Holds the caller's array reference as is, and getTemplate returns that same array, so
	 * changes made through either are shared.
	 */
	private byte[] _template		= null;
	private Number _controllerID	= null;
	private Number _cmd				= null;


	public Number getUserNumber()
	{
		return _userNumber;
	}
	public void setUserNumber(Number userNumber)
	{
		this._userNumber = userNumber;
	}

	public Number getIndiceFP()
	{
		return _indiceFP;
	}
	public void setIndiceFP(Number indiceFP)
	{
		this._indiceFP = indiceFP;
	}

	public Number getTimeout()
	{
		return _timeout;
	}
	public void setTimeout(Number timeout)
	{
		this._timeout = timeout;
	}

	public byte[] getTemplate()
	{
		return _template;
	}
	public void setTemplate(byte[] template)
	{
		this._template = template;
	}

	public Number getCmd()
	{
		return _cmd;
	}
	public void setCmd(Number cmd)
	{
		this._cmd = cmd;
	}

	public void setControllerID(Number controllerID)
	{
		this._controllerID = controllerID;
	}
	public Number getControllerID()
	{
		return _controllerID;
	}

	/**
	 * Shows only the command code, e.g. "Command: 3", or "Command: null" before setCmd is called.
	 */
	public String toString()
	{
		StringBuilder strLog = new StringBuilder("");
		strLog.append("Command: ").append( _cmd );
		return strLog.toString();
	}


}
