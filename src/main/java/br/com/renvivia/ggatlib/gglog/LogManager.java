package br.com.renvivia.ggatlib.gglog;

import java.util.HashMap;

/**
 * Handles log instances to be used by the caller class.
 */
public class LogManager
{
	/**
	 * Created lazily on the first getLogger call and shared by all later calls.
	 */
	private static LogManager myInstance = null;
	
	private Logger _rootLogger = null;
	protected HashMap<String, Logger> _loggers = null;
	
	/**
	 * Returns a new instance of a Logger to be used by the caller class.
	 * By default the logger writes the log contents to the console.
	 * @param loggerName Name of the logger (generally, the classes.method name).
	 * @return Logger instance.
	 */
	public static synchronized Logger getLogger(String loggerName)
	{
		Logger logger = null;
		
		if(myInstance == null)
			myInstance = new LogManager();
		
		// Null or empty names share the single "root" logger. Other names are cached, so the same
		// name always returns the same instance.
		if(loggerName != null && !loggerName.isEmpty())
		{
			if((logger = myInstance._loggers.get(loggerName)) == null)
			{
				logger = new Logger(loggerName);
				myInstance._loggers.put(loggerName, logger);
			}
		}
		else
			logger = myInstance._rootLogger;
		
		return logger;
	}
	
	/**
	 * Default logger that writes to stdout the contents to be logged.
	 * <p>The default logging pattern is: {@link Logger#DEFAULT_LOG_PATTERN}</p>
	 * @return Returns a prepared Logger object; this logger will output data to console.
	 */
	public static Logger getLogger()
	{
		return LogManager.getLogger(null);
	}

	private LogManager()
	{
		_rootLogger = new Logger("root");
		_loggers = new HashMap<String, Logger>();
	}
}
