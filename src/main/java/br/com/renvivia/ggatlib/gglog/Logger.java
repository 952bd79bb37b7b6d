package br.com.renvivia.ggatlib.gglog;

import br.com.renvivia.ggatlib.gglog.enums.LogLevels;
import br.com.renvivia.ggatlib.gglog.enums.LogStreams;
import br.com.renvivia.ggatlib.gglog.exceptions.LoggerConfigException;
import br.com.renvivia.ggatlib.gglog.reaper.LogReaper;
import br.com.renvivia.ggatlib.gglog.reaper.ReaperConfig;
import br.com.renvivia.ggatlib.gglog.rotator.LogRotator;
import br.com.renvivia.ggatlib.gglog.rotator.RotationConfig;
import br.com.renvivia.ggatlib.ggutils.FileUtils;
import br.com.renvivia.ggatlib.ggutils.JsonUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedList;

/**
 * Sends formatted entries to stdout, stderr, a file and forwarders according to the config flags.
 * Instances come from LogManager through the package-private constructor.
 */
public class Logger
{
	/**
	 * Uptime in ms, thread name, level name padded to 7 chars, caller class, message, line
	 * separator.
	 */
	public static final String DEFAULT_LOG_PATTERN = "%r [%t] %7p %c - %m%n";
	private static final String DEFAULT_LOG_CONFIG_FILE = "gglog-cfg.json";

	//Clean up components (actually just one for all objects (threads)).
	protected static LogRotator rotator = null;
	protected static LogReaper reaper = null;
	
	protected String _name = null; //Logger name (or ID)
	protected LoggerConfig _config = null; //Logger configuration (file log, fields, etc).
	protected File _logFile = null; //File log object
	protected FileWriter _out = null; //File stream.
	protected LinkedList<LogForwarder> _forwarders = null; //Set of forwarders that works with the log.
		
	Logger(String className)
	{
		LoggerConfig config = null;
		File cfg;
		URL url;
		
		_name = className;
		_forwarders = new LinkedList<LogForwarder>();

		//Tries to load the logger configuration from two different parts.
		config = loadConfig(cfg = new File(DEFAULT_LOG_CONFIG_FILE)); //First, try to load the logger configuration from the current directory of the host application.
		// If neither location yields a file, setConfig(null) installs the built-in defaults.
		if(config == null)
		{
			url = Thread.currentThread().getContextClassLoader().getResource(DEFAULT_LOG_CONFIG_FILE); //Second, try to load the logger configuration from the classpath of the host application.
			// The URL path only names a real file when the resource sits on the file system.
			// Inside a jar the resource is skipped and config stays null.
			if(url != null && "file".equals(url.getProtocol()))
			{
				try
				{
					config = loadConfig(cfg = new File(url.toURI()));
				}
				catch(URISyntaxException ex)
				{
					config = loadConfig(cfg = new File(url.getPath()));
				}
			}
		}
		
		setConfig(config);
	}

	protected void openLogFile() throws IOException
	{
		// isAppend is unboxed here, so the config must set Append. Without append, the file is
		// emptied on every open and stamped before the writer opens.
		if(_config.isAppend() == false) //delete old log file and create a new one
		{
			_logFile.delete();
			_logFile.createNewFile();
			LogTimeStamp.stampTime(_logFile); //time stamp the header of the file.
		}
		else if(_logFile.exists() == false) //the file does not exist, create a new one.
		{
			_logFile.createNewFile();
			LogTimeStamp.stampTime(_logFile);
		}

		_out = new FileWriter(_logFile, true);
	}

	protected LoggerConfig loadConfig(File cfg)
	{

		LoggerConfig config = null;

		if(cfg.exists())
		{
			// Newlines are removed before parsing. A syntax error becomes LoggerConfigException
			// without the original cause.
			String json = FileUtils.readText(cfg.getAbsolutePath(), 0, 0).replaceAll("\n", "").trim();
			if(json != null)
			{
				try
				{
					config = JsonUtils.fromJson(json,LoggerConfig.class);
				}
				catch(Exception ex)
				{
					throw new LoggerConfigException("Invalid logger configuration file syntax !");
				}
			}
		}
		return config;
	}

	/**
	 * Adds a new forwarder to the logging process.
	 * @param forwarder Instance of the forwarder that will handle the logging process.
	 */
	public void addLogForwarder(LogForwarder forwarder)
	{
		_forwarders.add(forwarder);
		// The forwarder gets the config current at this moment; a later setConfig does not reach
		// forwarders already added.
		forwarder.setConfig(_config);
	}

	/**
	 * Return the realm/namespace name of the logger.
	 * @return String with the name of the Logger object.
	 */
	public final String getName()
	{
		return _name;
	}

	/**
	 * Returns the configuration object of the Logger object.
	 * @return A {@link LoggerConfig} object to this Logger.
	 */
	public final LoggerConfig getConfig()
	{
		return _config;
	}

	/**
	 * Changes the configuration objects of the Logger.
	 * @param config Bean configuration that will be used by the Logger.
	 */
	public void setConfig(LoggerConfig config)
	{
		RotationConfig rotatorCfg;
		ReaperConfig reaperCfg;
		
		if(config != null)
		{
			_config = config;

			// The file is opened only if the out or err flags include the FILE bit.
			if((_config.getOut() & LogStreams.FILE) == LogStreams.FILE || (_config.getErr() & LogStreams.FILE) == LogStreams.FILE) //Out or Err flags has FILE bit on.
			{
				// The absolute path always has a parent, so a bare file name is not made a directory.
				FileUtils.createParentDirectories(new File(_config.getFilePath()).getAbsolutePath());
				_logFile = new File(_config.getFilePath());
				try
				{
					if(_out != null)
						_out.close();
					_out = null;
					openLogFile();
				}
				catch(IOException ex)
				{
					// Open failures are only printed and do not stop the rest of the
					// configuration.
					ex.printStackTrace();
				}
			}
			
			if((rotatorCfg = _config.getRotator()) != null)
			{
				if(rotatorCfg.hasNoNulls())
				{
					// The rotator is static, so the first logger with a rotation config creates it
					// and later loggers reconfigure the same instance.
					if(rotator == null)
						rotator = new LogRotator(rotatorCfg.getNamePattern(), rotatorCfg.getInterval(), rotatorCfg.getExpires(), rotatorCfg.getSizeLimit(), rotatorCfg.isCompress());
					else
						rotator.configure(rotatorCfg);
				}
				else
					throw new LoggerConfigException("Invalid rotator configuration !");
			}
			
			if((reaperCfg = _config.getReaper()) != null)
			{
				if(reaperCfg.hasNoNulls())
				{
					if(reaper == null)
						reaper = new LogReaper(reaperCfg.getNamePattern(), reaperCfg.getInterval(), reaperCfg.getTimeToLive(), reaperCfg.isCompress());
					else
						reaper.configure(reaperCfg);
				}
				else
					throw new LoggerConfigException("Invalid reaper configuration !");
			}
		}
		else
		{
			/* In case of any problems with the configuration file,
			   the logger creates its own configuration settings. */
			_config = new LoggerConfig();
			// Defaults log all levels to the console only. The "<name>.log" path is kept in the
			// config but no file is opened here.
			_config.setLevels(LogLevels.ALL);
			_config.setFilePath(_name + ".log");
			_config.setAppend(true);
			_config.setOut(LogStreams.STDOUT);
			_config.setErr(LogStreams.STDERR);
			_config.setPattern(DEFAULT_LOG_PATTERN);
			
			_config.setRotator(null);
			_config.setReaper(null);
		}
	}

	/**
	 * SEVERE LEVEL: Reporting/storing a severe failure that has probably caused the system to stop.
	 * @param message Message to be displayed or recorded.
	 */
	public void severe(String message)
	{
		print(LogLevels.SEVERE, message);
	}

	/**
	 * ERROR LEVEL: Reporting/storing an error event that might still allow continued execution.
	 * @param message Message to be displayed or recorded.
	 */
	public void error(String message)
	{
		print(LogLevels.ERROR, message);
	}

	/**
	 * WARNING LEVEL: Reporting/storing an error event as a result of invalid use of an API or other bug.
	 * @param message Message to be displayed or recorded.
	 */
	public void warning(String message)
	{
		print(LogLevels.WARNING, message);
	}

	/**
	 * INFO LEVEL: Reporting/storing a event that occurred normally. For example: The application started, the application stoped, etc.
	 * (informative events, application level stuff)
	 * @param message Message to be displayed or recorded.
	 */
	public void info(String message)
	{
		print(LogLevels.INFO, message);
	}

	/**
	 * DEBUG LEVEL: Reporting/storing a event with data that can be useful for debugging.
	 * @param message Message to be displayed or recorded.
	 */
	public void debug(String message)
	{
		print(LogLevels.DEBUG, message);
	}

	protected void print(int level, String message)
	{
		if(!isLevelEnabled(level))
			return;

		// Formatting runs only after the level check, so disabled levels skip the stack walk.
		sendToPrintStreams(level, LogFormatter.format(level, _name, _config.getPattern(), message));
	}

	protected boolean isLevelEnabled(int level)
	{
		boolean enabled = false;

		// A level passes when its bits masked by the configured levels equal one of the five level
		// constants.
		enabled |= ((level & _config.getLevels()) == LogLevels.SEVERE) ;
		enabled |= ((level & _config.getLevels()) == LogLevels.ERROR) ;
		enabled |= ((level & _config.getLevels()) == LogLevels.WARNING) ;
		enabled |= ((level & _config.getLevels()) == LogLevels.INFO);
		enabled |= ((level & _config.getLevels()) == LogLevels.DEBUG);

		return enabled;
	}

	protected void sendToPrintStreams(int level, String message)
	{
		int selector, out, err;
		
		out = _config.getOut();
		err = _config.getErr();
		
		// Each set flag bit delivers the message once, so one entry can reach several streams,
		// from FORWARDER downward. SEVERE and ERROR use the err flags; other levels use the out
		// flags.
		for(selector = LogStreams.FORWARDER; selector > LogStreams.NONE; selector >>>= 1) //Walks each stream flag bit.
		{
			if(isError(level) && (err & selector) == LogStreams.STDERR)
				System.err.print(message);
			else if(isError(level) && (err & selector) == LogStreams.FILE)
				printToFile(message);
			else if(isError(level) && (err & selector) == LogStreams.FORWARDER)
				dispatchToForwarders(message);
			else if(!isError(level) && (out & selector) == LogStreams.STDOUT)
				System.out.print(message);
			else if(!isError(level) && (out & selector) == LogStreams.FILE)
				printToFile(message);
			else if(!isError(level) && (out & selector) == LogStreams.FORWARDER)
				dispatchToForwarders(message);
		}
	}

	protected boolean isError(int level)
	{
		if((level == LogLevels.SEVERE) || (level == LogLevels.ERROR))
			return true;
		return false;
	}

	protected void dispatchToForwarders(String message)
	{
		for(LogForwarder next : _forwarders)
			next.forward(message);
	}

	protected void printToFile(String message)
	{
		if(_out == null)
			return;
		try
		{
			_out.write(message);
		   // Flushes every entry so the file stays current even if the writer is never closed.
		   _out.flush();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Closes the file writer when the logger is collected.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		try
		{
			if(_out != null)
				_out.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}
}
