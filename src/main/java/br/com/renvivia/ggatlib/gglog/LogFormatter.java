package br.com.renvivia.ggatlib.gglog;

import br.com.renvivia.ggatlib.gglog.enums.LogLevels;
import br.com.renvivia.ggatlib.gglog.exceptions.LogPatternException;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;

import java.lang.management.ManagementFactory;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static-only formatter that expands the %-specifiers of a log pattern. The private constructor
 * keeps it from being instantiated or subclassed.
 */
public abstract class LogFormatter
{
	//Only Privates constructors
	private LogFormatter() {}
	
	/**
	 * Assumes the call chain getStackTrace, format, print, a level method such as info, then the
	 * caller. Any extra layer between the caller and format shifts the frame this must point at.
	 */
	private static final int CALLER_FRAME_IDX = 4; //Stack trace index of the caller that issued the log entry.
	
	/**
	 * This method formats a log instruction according to the pattern supplied by the logger configuration.
	 * @param level Log level of the message.
	 * @param name Name (or ID) of the logger.
	 * @param pattern Pattern of log formatting to be used.
	 * @param message Message to be logged.
	 * @return Formatted log instruction.
	 */
	public static String format(Integer level, String name, String pattern, String message)
	{
		int idx = 0;
		char[] chars = pattern.toCharArray();
		StringBuilder result = new StringBuilder();
		String fqn;
		int field;
		// Captured once so every caller-related specifier in one entry reads the same frame.
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace(); //Stack trace for retrieve info of the log caller.
		String mod = "";
		
		try
		{
			while(idx < chars.length)
			{
				if(idx < chars.length && chars[idx] == '%')
				{
					if(idx + 1 < chars.length)
					{
						// The pre-increment steps past the '%', so the modifiers and the
						// conversion character are read from the next position.
						if(chars[++idx] == '%')
						{
							result.append(chars[idx]); //'%%' escaping definitions.
							idx++;
							mod = "";
							continue;
						}
					}
					
					// Collects modifiers such as "-10.20" in "%-10.20m". The part before '.'
					// becomes the String.format width, and the part after it becomes a truncation
					// length.
					while(Character.isDigit(chars[idx]) || chars[idx] == '.' || chars[idx] == '-')
						mod += chars[idx++]; //Pattern modifiers (width.length)
					
					// A conversion character matching no case is dropped together with its '%' and
					// modifiers.
					switch(chars[idx])
					{
						case '%': //'%%' escaping after modifiers.
							idx++;
							if(chars[idx] == '%')
							{
								result.append(chars[idx]);
								break;
							}
							continue;
						
						case 'r': //milli seconds elapsed by the log engine from the application start until the creation of the log entry.
							result.append(getFormattedNumber(mod,ManagementFactory.getRuntimeMXBean().getUptime()));
							break;
						
						case 'd': //The local date and time when the log entry was recorded, formatted by the supplied pattern.
							idx++;
							if(chars[idx] == '{')
							{
								idx++;
								// Without a closing brace nothing is appended, and the text after
								// '{' is copied as literal output.
								if((field = pattern.indexOf('}',idx)) > 0)
								{
									SimpleDateFormat sdf = new SimpleDateFormat(pattern.substring(idx,field));
									result.append(getFormattedString(mod,sdf.format(new Date(System.currentTimeMillis()))));
									// Leaves idx on '}' so the shared idx++ at the loop end steps
									// past it.
									idx = field;
								}
								else
									continue;
							}
							else
								continue;
							break;
							
						case 'p': //The log level.
							result.append(getFormattedString(mod,LogLevels.toLogLevels(level).getName()));
							break;
						
						case 't': //The name of the thread that initiated the log entry.
							result.append(getFormattedString(mod,Thread.currentThread().getName()));
							break;
						
						case 'x': //The logger name.
							result.append(getFormattedString(mod,name));
							break;
						
						case 'c': //The fully qualified class name of the caller, optionally with leading packages skipped.
							idx++;
							if(idx < chars.length && chars[idx] == '{')
							{
								idx++;
								field = pattern.indexOf('}',idx);
								if(idx < field && field > 0)
								{
									int offset = 0;
									fqn = stackTrace[CALLER_FRAME_IDX].getClassName();
									// Skips that many leading package segments. For example, "{2}"
									// on "a.b.C" gives "C". If the count exceeds the dots, the
									// simple name after the last dot is used.
									for(int args = Integer.parseInt(pattern.substring(idx, field)); args > 0; args--)
									{
										if((offset = 1 + fqn.indexOf('.', offset)) == 0)
										{
											offset = 1 + fqn.lastIndexOf('.');
											break;
										}
									}
									result.append(getFormattedString(mod,fqn.substring(offset)));
									idx = field;
								}
								else
									continue;
							}
							else
							{
								result.append(getFormattedString(mod,stackTrace[CALLER_FRAME_IDX].getClassName()));
								mod = "";
								continue; //The current char is not part of the specifier.
							}
							break;
						
						case 'C': //The fully qualified class name of the caller.
							result.append(getFormattedString(mod,stackTrace[CALLER_FRAME_IDX].getClassName()));
							break;
						
						case 'm': //The message being logged.
							result.append(getFormattedString(mod,message));
							break;
						
						case 'n': //The line separator string.
							result.append(getFormattedString(mod,System.getProperty("line.separator")));
							break;
						
						case 'F': //The name of the file that initiated the log entry.
							result.append(getFormattedString(mod,stackTrace[CALLER_FRAME_IDX].getFileName()));
							break;
						
						case 'M': //The name of the method that initiated the log entry.
							result.append(getFormattedString(mod,stackTrace[CALLER_FRAME_IDX].getMethodName()));
							break;
						
						case 'T': //The name of the thread that initiated the log entry.
							if(Thread.currentThread() instanceof MonitoredThread)
								result.append(getFormattedString(mod, ((MonitoredThread)Thread.currentThread()).getThreadName())); //(my thread)
							else
								result.append(getFormattedString(mod, Thread.currentThread().getName())); //(jvm thread)
							break;
						case 'L': //The line number.
							// getLineNumber is negative when no line information is available, and
							// that value is printed as is.
							result.append(getFormattedNumber(mod,new Long(stackTrace[CALLER_FRAME_IDX].getLineNumber())));
							break;
					}
				}
				else
					result.append(chars[idx]);
				idx++;
				mod = "";
			}
		}
		catch(Exception ex)
		{
			// A pattern ending inside a specifier, such as a trailing "%" or "%5", overruns the
			// char array and is reported here.
			throw new LogPatternException("Invalid log pattern: " + pattern,ex); //Internal error on reading the pattern chars, or the pattern is invalid.
		}
	
		return result.toString();
	}
	
	/**
	 * A length after '.' caps the text. Texts at least that long keep length minus 3 chars plus
	 * "...", so ".8" on "abcdefghij" gives "abcde...". The width then pads through %s, right
	 * aligned unless '-' is given.
	 */
	private static String getFormattedString(String mod, String text)
	{
		String fmtString = text;
		
		int idx = mod.indexOf('.');
		if(idx >= 0)
		{
			int len = text.length();
			int offset = Integer.parseInt(mod.substring(idx + 1));
			if(offset <= len)
			{
				fmtString = text.substring(0,offset - 3);
				fmtString += "...";
			}
			else
				fmtString = text.substring(0,len);
			mod = mod.substring(0,idx);
		}
		
		return String.format("%" + mod + "s",fmtString);
	}
	
	/**
	 * The modifier goes straight into "%...d", which rejects a precision. A '.' in the modifier
	 * for 'r' or 'L' therefore ends in LogPatternException.
	 */
	private static String getFormattedNumber(String mod, Long number)
	{
		return  String.format("%" + mod + "d", number);
	}
}
