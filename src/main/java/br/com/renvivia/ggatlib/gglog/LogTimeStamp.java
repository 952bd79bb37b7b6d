package br.com.renvivia.ggatlib.gglog;

import br.com.renvivia.ggatlib.gglog.exceptions.LogTimeStampException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Encapsulates methods for time stamping internal data log contents.
 * <p>For example, the first lines of the log file are like this:</p>
 * <ul>
 * <li>@@Created:{&lt;milliseconds&gt;} ## Please do not modify this timestamp !</li>
 * <li>---------------- dd/MM/yy HH:mm:ss ----------------</li>
 * </ul>
 * <p>The first line indicates the creation of the log and the second the beginning of the recording (useful for those who use the option to append).</p>
 */
public abstract class LogTimeStamp
{
	private static final int MAX_RETRIES = 5;

	/**
	 * Get the creation time (timestamp - UTC in milliseconds) of a specific log file.
	 * @param logFile File object of the log from which you want to know the create date-time.
	 * @return Creation date-time of the supplied log file.
	 */
	public static long getLogTimestamp(File logFile)
	{
		long createDate = 0;
		BufferedReader bio = null;

		// Locks on the File instance itself. Only callers holding the same instance are
		// serialized, not different instances for the same path.
		synchronized(logFile)
		{
			if(logFile != null)
			{
				try
				{
					bio = new BufferedReader(new FileReader(logFile));
					int count = 0;
					String strlong;

					strlong = bio.readLine();
					while(count < MAX_RETRIES && bio.ready() && !(strlong.contains("@@Created:{") || strlong.contains("} ##")))
					{
						strlong = bio.readLine();
						count++;
					}

					// The text between the first '{' and the first '}' must parse as a long. For
					// example, "@@Created:{12345} ##" yields 12345.
					strlong = strlong.substring(strlong.indexOf('{') + 1, strlong.indexOf('}'));
					createDate = Long.parseLong(strlong);
				}
				catch(Exception ex)
				{
					// A missing or unparsable header falls back to the modification time and
					// rewrites the header, so the next read finds it.
					createDate = logFile.lastModified();
					try
					{
						stampTime(logFile);
					}
					catch(Exception exx)
					{
						throw new LogTimeStampException("Unable to set the timestamp",exx);
					}
				}
				finally
				{
					try{if(bio != null) bio.close();}catch(IOException ex){}
				}
			}
		}
		return createDate;
	}
	
	/**
	 * Stamps the current system time to the file header.
	 *
	 * @param logFile File object of the log you want to stamp with the timestamp.
	 * @throws FileNotFoundException The supplied file could not be accessed.
	 * @throws IOException Error writing to the file.
	 */
	public static void stampTime(File logFile) throws FileNotFoundException, IOException
	{
		String fmtDate;
		RandomAccessFile flog;

		synchronized(logFile)
		{
			flog = new RandomAccessFile(logFile,"rw");
			byte[] existing = new byte[(int) flog.length()];
			flog.readFully(existing);

			// Writes the header at the start; existing content is kept after it.
			flog.seek(0);
			// Must keep "@@Created:{" and "}" exactly, since getLogTimestamp parses them.
			flog.write(String.format("@@Created:{%d} ## Please do not modify this timestamp !\n", System.currentTimeMillis()).getBytes());
			fmtDate = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date(System.currentTimeMillis()));
			flog.write(String.format("---------------- %s ----------------\n", fmtDate).getBytes());
			flog.write(existing);
			flog.close();
		}
	}
}
