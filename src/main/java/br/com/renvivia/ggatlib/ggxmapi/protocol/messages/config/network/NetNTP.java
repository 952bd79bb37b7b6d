/*
 * Holds time synchronization settings as a JSON object: an enable flag, one nested NTPServer under
 * Server, a time zone number and an update period. NetNTPRequest sends it under the key
 * NetWork.NetNTP.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetNTP
{
	@SerializedName("Enable")
	@Expose
	protected Boolean _enable = false;
	
	/**
	 * Serialized as an object nested inside this one. It is null until set, and Gson by default
	 * omits the Server key when writing a null field.
	 */
	@SerializedName("Server")
	@Expose
	protected NTPServer _server = null;
	
	@SerializedName("TimeZone")
	@Expose
	protected Integer _timeZone = 0;
	
	@SerializedName("UpdatePeriod")
	@Expose
	protected Integer _updatePeriod = 0;
	
	public NetNTP()
	{
		super();
	}

	/**
	 * Stores the server reference as given, so later changes made through that NTPServer's setters
	 * are visible here.
	 */
	public NetNTP(
		Boolean enable,
		NTPServer server,
		Integer timeZone,
		Integer updatePeriod)
	{
		super();
		_enable = enable;
		_server = server;
		_timeZone = timeZone;
		_updatePeriod = updatePeriod;
	}
	
	public final Boolean getEnable()
	{
		return _enable;
	}

	public final void setEnable(Boolean value)
	{
		_enable = value;
	}

	public final NTPServer getServer()
	{
		return _server;
	}

	public final void setServer(NTPServer value)
	{
		_server = value;
	}

	public final Integer getTimeZone()
	{
		return _timeZone;
	}

	public final void setTimeZone(Integer value)
	{
		_timeZone = value;
	}

	public final Integer getUpdatePeriod()
	{
		return _updatePeriod;
	}

	public final void setUpdatePeriod(Integer value)
	{
		_updatePeriod = value;
	}
}
