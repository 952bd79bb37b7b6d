/*
 * Holds the general device settings exchanged as a JSON object, with each field bound by Gson to
 * the key in its @SerializedName, such as AutoLogout or VideoOutPut. GeneralInfoRequest and
 * GeneralInfoResponse carry one instance under the key General.General. There is no logic here:
 * values pass through the constructors and setters unchanged, with no range or null checks.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralInfo
{
	/**
	 * Numeric fields start at 0 and text fields at null. Gson builds the object through the
	 * no-argument constructor, so a key missing from the JSON leaves these starting values in
	 * place.
	 */
	@SerializedName("AutoLogout")
	@Expose
	protected Integer _autoLogout = 0;
	
	@SerializedName("LocalNo")
	@Expose
	protected Integer _localNumber = 0;
	
	@SerializedName("MachineName")
	@Expose
	protected String _machineName = null;
	
	@SerializedName("OverWrite")
	@Expose
	protected String _overWrite = null;
	
	@SerializedName("ScreenAutoShutdown")
	@Expose
	protected Integer _screenAutoShutdown = 0;
	
	@SerializedName("ScreenSaveTime")
	@Expose
	protected Integer _screenSaveTime = 0;
	
	@SerializedName("SnapInterval")
	@Expose
	protected Integer _snapInterval = 0;
	
	@SerializedName("VideoOutPut")
	@Expose
	protected String _videoOutput = null;
	
	public GeneralInfo()
	{
		super();
	}
	
	/**
	 * Every argument is assigned as given, so passing null replaces the 0 default of an Integer
	 * field with null. Arguments follow the field order, and a caller must match it because
	 * neighbouring parameters share a type and a swap still compiles.
	 */
	public GeneralInfo(
		Integer autoLogout,
		Integer localNumber,
		String machineName,
		String overWrite,
		Integer screenAutoShutdown,
		Integer screenSaveTime,
		Integer snapInterval,
		String videoOutput)
	{
		super();
		_autoLogout = autoLogout;
		_localNumber = localNumber;
		_machineName = machineName;
		_overWrite = overWrite;
		_screenAutoShutdown = screenAutoShutdown;
		_screenSaveTime = screenSaveTime;
		_snapInterval = snapInterval;
		_videoOutput = videoOutput;
	}

	public Integer getAutoLogout()
	{
		return _autoLogout;
	}

	public void setAutoLogout(Integer autoLogout)
	{
		this._autoLogout = autoLogout;
	}

	public Integer getLocalNumber()
	{
		return _localNumber;
	}

	public void setLocalNumber(Integer localNumber)
	{
		this._localNumber = localNumber;
	}

	public String getMachineName()
	{
		return _machineName;
	}

	public void setMachineName(String machineName)
	{
		this._machineName = machineName;
	}

	public String getOverWrite()
	{
		return _overWrite;
	}

	public void setOverWrite(String overWrite)
	{
		this._overWrite = overWrite;
	}

	public Integer getScreenAutoShutdown()
	{
		return _screenAutoShutdown;
	}

	public void setScreenAutoShutdown(Integer screenAutoShutdown)
	{
		this._screenAutoShutdown = screenAutoShutdown;
	}

	public Integer getScreenSaveTime()
	{
		return _screenSaveTime;
	}

	public void setScreenSaveTime(Integer screenSaveTime)
	{
		this._screenSaveTime = screenSaveTime;
	}

	public Integer getSnapInterval()
	{
		return _snapInterval;
	}

	public void setSnapInterval(Integer snapInterval)
	{
		this._snapInterval = snapInterval;
	}

	public String getVideoOutput()
	{
		return _videoOutput;
	}

	public void setVideoOutput(String videoOutput)
	{
		this._videoOutput = videoOutput;
	}
}
