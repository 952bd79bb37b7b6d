package br.com.renvivia.ggatlib.ggxmapi;

import br.com.renvivia.ggatlib.gglog.LogManager;
import br.com.renvivia.ggatlib.gglog.Logger;
import br.com.renvivia.ggatlib.gglog.LoggerConfig;

/**
 * THis class manages the xmapi logging system.
 */
public class XMApiLogger {
	// / <summary>
	// / Formater for the log.
	// / </summary>
	private static final String LOG_PATTERN = "%10s %10s %s";

	// / <summary>
	// / Represents the logger singleton.
	// / </summary>
	private static XMApiLogger myInstance = null;

	// / <summary>
	// / Internal reference for the logger.
	// / </summary>
	private Logger _log = null;

	// / <summary>
	// / Defines if debug mode is enabled.
	// / </summary>
	private static boolean enabled = false;

	/**
	 * The instance is created on the first call and reused after that, so every caller shares one
	 * underlying logger and its configuration.
	 */
	public static XMApiLogger getLogger() {
		if(myInstance==null)
			myInstance = new XMApiLogger();

		return myInstance;
	}

	/**
	 * Allows to enable disable the debug capability. By default is diasbled.
	 * @param enable
	 */
	public static void enableDebug(boolean enable) {
		// The flag is static, so it switches output on or off for every caller at once, including
		// instances obtained earlier.
		enabled = enable;
	}

	/**
	 * Private so that the only instance comes from getLogger() and the configuration below is
	 * applied once.
	 */
	private XMApiLogger() {
		_log = LogManager.getLogger("XMApiLogger");
		// The logger configuration is passed as a JSON string; file output goes to log/xm-api.log
		// with Append set to false.
		_log.setConfig(new LoggerConfig("{ \"Levels\" : 31, \"FilePath\" : \"log/xm-api.log\", \"Append\" : false, \"StdOut\" : 4, \"StdErr\" : 7, \"LogFormat\" : \"%d{HH:mm:ss.SSS} - %6p %m [%T]%n\" }"));
	}

	/**
	 * This method allows to report a severe log to logger.
	 * @param ctx	Context info of the log.
	 * @param info	Unit info of the log.
	 * @param message For the log to be reported.
	 */
	public void severe(String ctx, String info, String message)
	{
		// While debug is disabled every level is dropped, severe and error included, not only
		// debug.
		if(!enabled) {
			return;
		}

		// Each of ctx and info is padded on the left to at least 10 characters and never cut, so
		// ("<SYSTEM>", "[PROFILER]", "x") gives "  <SYSTEM> [PROFILER] x".
		_log.severe(String.format(LOG_PATTERN, ctx, info, message));
	}

	/**
	 * This method allows to report an error log to logger.
	 * @param ctx	Context info of the log.
	 * @param info	Unit info of the log.
	 * @param message For the log to be reported.
	 */
	public void error(String ctx, String info, String message)
	{
		if(!enabled) {
			return;
		}

		_log.error(String.format(LOG_PATTERN, ctx, info, message));
	}

	/**
	 * This method allows to report a warning log to logger.
	 * @param ctx	Context info of the log.
	 * @param info	Unit info of the log.
	 * @param message For the log to be reported.
	 */
	public void warning(String ctx, String info, String message)
	{
		if(!enabled){
			return;
		}

		_log.warning(String.format(LOG_PATTERN, ctx, info, message));
	}

	/**
	 * This method allows to report an info log to logger.
	 * @param ctx	Context info of the log.
	 * @param info	Unit info of the log.
	 * @param message For the log to be reported.
	 */
	public void info(String ctx, String info, String message)
	{
		if(!enabled)
		{
			return;
		}

		_log.info(String.format(LOG_PATTERN, ctx, info, message));
	}

	/**
	 * This method allows to report a debug log to logger.
	 * @param ctx	Context info of the log.
	 * @param info	Unit info of the log.
	 * @param message For the log to be reported.
	 */
	public void debug(String ctx, String info, String message)
	{
		if(!enabled)
		{
			return;
		}

		_log.debug(String.format(LOG_PATTERN, ctx, info, message));
	}
}
