/*
 * Plain, non-persisted holder of how an event type is shown: a title, a description, a severity,
 * detail text and several image path strings. The constructor fills everything except the type id,
 * which stays 0 until setTypeId is called.
 */
package com.brivonix.gigautil.vo;

public class LogTypeProperties
{
	/**
	 * A primitive int, so an unset id reads as 0 rather than null, unlike severity, which is a
	 * Number and can be null.
	 */
	private int _typeId;
	private String _title;
	private String _description;
	private Number _severity;
	private String _logDetail;
	private String _pathMaskImage;
	private String _pathMaskImageWhite;
	private String _pathMaskTypeLog;
	private String _pathMaskImage60x35;
	private String _pathImageUser;
	
	/**
	 * After pathMaskImageWhite the parameters come as the 60x35 path and then the type-log path,
	 * which differs from the field order; since both are Strings, swapping the two arguments
	 * stores each path in the other's field without any error.
	 */
	public LogTypeProperties(String title, String description, Number severity, String detail, String pathMaskImage,
		                     String pathMaskImageWhite, String pathMaskImage60x35, String pathMaskTypeLog, String pathImageUser)
	{
		_title = title;
		_description = description;
		_severity = severity;
		_logDetail = detail;
		_pathMaskImage = pathMaskImage;
		_pathMaskImageWhite = pathMaskImageWhite;
		_pathMaskImage60x35 = pathMaskImage60x35;
		_pathMaskTypeLog = pathMaskTypeLog;
		_pathImageUser = pathImageUser;
	}
	
	public int getTypeId()
	{
		return _typeId;
	}
	
	public String getTitle()
	{
		return _title;
	}
	
	public String getDescription()
	{
		return _description;
	}
	
	public Number getSeverity()
	{
		return _severity;
	}
	
	public String getPathMaskImage()
	{
		return _pathMaskImage;
	}
	
	public void setTypeId(int typeId)
	{
		this._typeId = typeId;
	}

	public void setTitle(String title)
	{
		this._title = title;
	}
	
	public void setDescription(String description)
	{
		this._description = description;
	}
	
	public void setSeverity(Number severity)
	{
		this._severity = severity;
	}

	public String getLogDetail()
	{
		return _logDetail;
	}

	/**
	 * The parameter has the same name as the field, so the this prefix is what makes the
	 * assignment reach the field; the later setters follow the same pattern.
	 */
	public void setLogDetail(String _logDetail)
	{
		this._logDetail = _logDetail;
	}
	
	public void setPathMaskImage(String pathMaskImage)
	{
		this._pathMaskImage = pathMaskImage;
	}

	public String getPathMaskTypeLog()
	{
		return _pathMaskTypeLog;
	}

	public void setPathMaskTypeLog(String _pathMaskTypeLog)
	{
		this._pathMaskTypeLog = _pathMaskTypeLog;
	}

	public String getPathMaskImageWhite()
	{
		return _pathMaskImageWhite;
	}

	public void setPathMaskImageWhite(String _pathMaskImageWhite)
	{
		this._pathMaskImageWhite = _pathMaskImageWhite;
	}

	public String getPathMaskImage60x35()
	{
		return _pathMaskImage60x35;
	}

	public void setPathMaskImage60x35(String _pathMaskImage60x35)
	{
		this._pathMaskImage60x35 = _pathMaskImage60x35;
	}

	public String getPathImageUser()
	{
		return _pathImageUser;
	}

	public void setPathImageUser(String _pathImageUser)
	{
		this._pathImageUser = _pathImageUser;
	}
}
