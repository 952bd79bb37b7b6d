/*
 * Holds the locale and daylight-saving settings exchanged as a JSON object, carried under the key
 * General.Location by GeneralLocationRequest and GeneralLocationResponse. The start and end of
 * daylight saving are nested DaylightSavingTime objects that Gson reads and writes as sub-objects.
 * Every other field is a plain string or number bound by its @SerializedName, and no field is
 * validated or derived from another.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.general;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time.DaylightSavingTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralLocation
{
	/**
	 * DSTStart and DSTEnd are independent references; nothing here checks that both are set
	 * together or that they agree with DSTRule.
	 */
	@SerializedName("DSTEnd")
	@Expose
	protected DaylightSavingTime _dstEnd = null;
	
	@SerializedName("DSTRule")
	@Expose
	protected String _dstRule = null;
	
	@SerializedName("DSTStart")
	@Expose
	protected DaylightSavingTime _dstStart = null;
	
	@SerializedName("DateFormat")
	@Expose
	protected String _dateFormat = null;
	
	@SerializedName("DateSeparator")
	@Expose
	protected String _dateSeparator = null;
	
	@SerializedName("Language")
	@Expose
	protected String _language = null;
	
	@SerializedName("TimeFormat")
	@Expose
	protected String _timeFormat = null;
	
	@SerializedName("VideoFormat")
	@Expose
	protected String _videoFormat = null;
	
	/**
	 * WorkDay is the only field that does not start at null. It starts at 0 and keeps that value
	 * when the key is missing from incoming JSON.
	 */
	@SerializedName("WorkDay")
	@Expose
	protected Integer _workDay = 0;
	
	public GeneralLocation()
	{
		super();
	}
	
	/**
	 * Arguments are assigned to fields one to one in declaration order. Because six String
	 * parameters sit in a row, a swapped argument compiles without error.
	 */
	public GeneralLocation(
		DaylightSavingTime dstEnd,
		String dstRule,
		DaylightSavingTime dstStart,
		String dateFormat,
		String dateSeparator,
		String language,
		String timeFormat,
		String videoFormat,
		Integer workDay)
	{
		super();
		_dstEnd = dstEnd;
		_dstRule = dstRule;
		_dstStart = dstStart;
		_dateFormat = dateFormat;
		_dateSeparator = dateSeparator;
		_language = language;
		_timeFormat = timeFormat;
		_videoFormat = videoFormat;
		_workDay = workDay;
	}

	public DaylightSavingTime getDstEnd()
	{
		return _dstEnd;
	}

	public void setDstEnd(DaylightSavingTime dstEnd)
	{
		this._dstEnd = dstEnd;
	}

	public String getDstRule()
	{
		return _dstRule;
	}

	public void setDstRule(String dstRule)
	{
		this._dstRule = dstRule;
	}

	public DaylightSavingTime getDstStart()
	{
		return _dstStart;
	}

	public void setDstStart(DaylightSavingTime dstStart)
	{
		this._dstStart = dstStart;
	}

	public String getDateFormat()
	{
		return _dateFormat;
	}

	public void setDateFormat(String dateFormat)
	{
		this._dateFormat = dateFormat;
	}

	public String getDateSeparator()
	{
		return _dateSeparator;
	}

	public void setDateSeparator(String dateSeparator)
	{
		this._dateSeparator = dateSeparator;
	}

	public String getLanguage()
	{
		return _language;
	}

	public void setLanguage(String language)
	{
		this._language = language;
	}

	public String getTimeFormat()
	{
		return _timeFormat;
	}

	public void setTimeFormat(String timeFormat)
	{
		this._timeFormat = timeFormat;
	}

	public String getVideoFormat()
	{
		return _videoFormat;
	}

	public void setVideoFormat(String videoFormat)
	{
		this._videoFormat = videoFormat;
	}

	public Integer getWorkDay()
	{
		return _workDay;
	}

	public void setWorkDay(Integer workDay)
	{
		this._workDay = workDay;
	}
}
