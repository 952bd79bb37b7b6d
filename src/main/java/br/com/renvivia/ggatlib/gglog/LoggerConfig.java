package br.com.renvivia.ggatlib.gglog;

import br.com.renvivia.ggatlib.gglog.reaper.ReaperConfig;
import br.com.renvivia.ggatlib.gglog.rotator.RotationConfig;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Encapsulate the logger's configuration data.
 */
public class LoggerConfig
{
	@Expose @SerializedName("Levels")
	private Integer _levels = null;	//The levels enabled in the log output.
	@Expose @SerializedName("FilePath")
	private String _filePath = null;	//The pathname of the file that will be used to store the log entries.
	@Expose @SerializedName("Append")
	private Boolean _append = null;	//To overwrite the content or add content in the log file.
	@Expose @SerializedName("StdOut")
	private Integer _out = null;	//Flags of the streams used for normal log entries.
	@Expose @SerializedName("StdErr")
	private Integer _err = null;	//Flags of the streams used for error log entries.
	@Expose @SerializedName("LogFormat")
	private String _pattern = null;	//Pattern for formatting the logged information.
	
	@Expose @SerializedName("Rotation")
	private RotationConfig _rotator = null;		//Log-rotator configuration.
	@Expose @SerializedName("Reaper")
	private ReaperConfig _reaper = null;
	
	/**
	 * Specialized constructor for automatic loading with Gson.
	 */
	public LoggerConfig(){}

	/**
	 * Constructs a LoggerConfig object converting the JSON formatted string to an internal structure.
	 * @param json JSON (JavaScript Object Notation) formatted text containing the configuration object.
	 */
	public LoggerConfig(String json)
	{
		// Parses into a temporary instance and copies its fields, because a constructor cannot
		// return the parsed object.
		LoggerConfig parsed = JsonUtils.fromJson(json,LoggerConfig.class);
		this._levels = parsed._levels;
		this._filePath = parsed._filePath;
		this._out = parsed._out;
		this._err = parsed._err;
		this._append = parsed._append;
		this._pattern = parsed._pattern;
		this._rotator = parsed._rotator;
		this._reaper = parsed._reaper;
	}
	/**
	 * Creates a new instance of the LoggerConfig object while initializing all internal attributes.
	 * @param levels Levels of enabled log to be recorded.
	 * @param filePath Path and file name that will receive persistent data.
	 * @param append Indicates if this logger records data in append mode.
	 * @param out Indicates which streams will be used for normal outputs (debug standard outputs).
	 * @param err Indicates which streams will be used for error outputs.
	 * @param pattern Pattern indicating how the data should be formatted.
	 * @param rotation Data rotation configuration (used in tandem with a rotator).
	 */
	public LoggerConfig(Integer levels, String filePath, Boolean append, Integer out, Integer err, String pattern, RotationConfig rotation)
	{
		_levels = levels;
		_filePath = filePath;
		_append = append;
		_out = out;
		_err = err;
		_pattern = pattern;
		_rotator = rotation;
	}
	/**
	 * Get the list of enabled levels in the logger instance.
	 * @return List of enabled levels.
	 */
	public final Integer getLevels()
	{
		// Logger masks this value against level bits, so null here fails at the first print.
		return _levels;
	}
	/**
	 * Set the list of enabled levels in the logger instance.
	 * @param levels List of enabled levels.
	 */
	public final void setLevels(Integer levels)
	{
		_levels = levels;
	}
	/**
	 * Get the full path of log output file.
	 * @return Complete path of the log file.
	 */
	public final String getFilePath()
	{
		return _filePath;
	}
	/**
	 * Set the full path of log output file.
	 * @param filePath Complete path of the log file.
	 */
	public final void setFilePath(String filePath)
	{
		_filePath = filePath;
	}
	/**
	 * Gets if this is an append persister log.
	 * @return true is this is an persister log that appends data to an existent log file; or false if old log file will be cleaned.
	 */
	public final Boolean isAppend()
	{
		return _append;
	}
	/**
	 * Sets if this is an append persister log.
	 * @param append true is this is an persister log that appends data to an existent log file; or false if old log file will be cleaned.
	 */
	public final void setAppend(Boolean append)
	{
		_append = append;
	}
	/**
	 * Which output streams are enabled for normal log operations.
	 * @return Flags of enabled output streams for normal log operations.
	 */
	public Integer getOut()
	{
		// Null when "StdOut" is absent. Logger unboxes it in bitwise tests, so a loaded config
		// needs this key.
		return _out;
	}
	/**
	 * Set the output streams that will be used for the normal log operations.
	 * @param out Flags of enabled output streams for normal log operations.
	 */
	public final void setOut(Integer out)
	{
		_out = out;
	}
	/**
	 * Which output streams are enabled for error log operations.
	 * @return Flags of enabled output streams for error log operations.
	 */
	public final Integer getErr()
	{
		// Null when "StdErr" is absent, with the same unboxing in Logger as getOut.
		return _err;
	}
	/**
	 * Set the output streams that will be used for the error log operations.
	 * @param err Flags of enabled output streams for error log operations.
	 */
	public final void setErr(Integer err)
	{
		_err = err;
	}
	/**
	 * Get the pattern used by the logger to format the log entry.
	 * @return String containing the pattern to use in order to log the data.
	 */
	public final String getPattern()
	{
		// Passed unchecked to LogFormatter.format; a malformed pattern fails on the first entry,
		// not here.
		return _pattern;
	}
	/**
	 * Set the pattern used by the logger to format the log entry.
	 * @param pattern String containing the pattern to use in order to log the data.
	 */
	public final void setPattern(String pattern)
	{
		_pattern = pattern;
	}
	/**
	 * Indicates the log rotator configuration object.
	 */
	public final RotationConfig getRotator()
	{
		return _rotator;
	}
	/**
	 * Set the log rotator configuration object.
	 * @param rotator Configuration object that indicates the rotation settings of the log files.
	 */
	public final void setRotator(RotationConfig rotator)
	{
		_rotator = rotator;
	}
	
	/**
	 * Get the log reaper configuration object.
	 * @return Configuration object that indicates the purging settings for automatic cleaning of expired log files.
	 */
	public final ReaperConfig getReaper()
	{
		return _reaper;
	}

	public final void setReaper(ReaperConfig reaper)
	{
		_reaper = reaper;
	}
	
	/**
	 * Formats this object to JSON formatted String.
	 * @return JSON formatted String with this object data.
	 */
	@Override
	public String toString()
	{
		return JsonUtils.toJson(this, true);
	}

	/**
	 * Checks only the six core fields. Rotation and reaper may be null and still count as
	 * complete.
	 */
	public boolean hasNoNulls()
	{
		if(_levels != null && _filePath != null && _out != null &&
			_err != null && _pattern != null && _append != null)
		{
			return true;
		}
		return false;
	}
}
