package br.com.renvivia.ggatlib.gglog.rotator;

import br.com.renvivia.ggatlib.gglog.LogTimeStamp;
import br.com.renvivia.ggatlib.gglog.exceptions.LogTimeStampException;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;

/**
 * Periodic task that renames or zips matching log files in the working directory once they reach
 * the size limit or exceed their age, then recreates an empty, freshly stamped file.
 */
public class LogRotator extends MonitoredThread
{
    protected String _namePattern;
    protected long _interval;
    protected long _expires;
    protected long _sizeLimit;
    protected boolean _compress;

    /**
     * 
     * @param namePattern
     *            File name pattern; example: ^.*\\.[logLOG].*$
     * @param interval
     *            In milliseconds, how often the file will be checked
     * @param expires
     *            In milliseconds, maximum age of a file
     * @param sizeLimit
     *            In bytes, maximum size of the file; if 0 no size limit
     * @param compress
     *            whether to compress old files for archiving
     */
    public LogRotator(String namePattern, long interval, long expires, long sizeLimit, boolean compress)
    {
        super("GGLogRotator");

        setInterval(interval);
        _namePattern = namePattern;
        _expires = expires;
        _sizeLimit = sizeLimit;
        _compress = compress;

        // Starts the periodic work, so every field must be set before this call.
        resumeThread();
    }

    /**
     * This is the method called in a fixed interval by the Timer.
     * It checks the relevant files for age or size
     */
    @Override
    protected void process()
    {
        Stack<Path> files = FileUtils.listFiles(".", _namePattern);
        
        for (Path next : files)
        {
            File nextFile = next.toFile();

            // Copies made by rotate() are named "<name>-<ddMMyyyyHHmmss>.log" and are left alone.
            if (nextFile.getName().matches(".*-\\d{14}\\.log.*"))
            {
                continue;
            }
            
            // Short-circuit: the age check is skipped when the size limit already applies.
            if (checkRequiresRotationBySize(nextFile) || checkRequiresDailyRotation(nextFile))
            {
                rotate(nextFile);
            }
        }
    }

    /**
     * Unboxes every field, so a config with any null throws NullPointerException; check
     * hasNoNulls() first.
     */
    public void configure(RotationConfig cfg)
    {
        _namePattern = cfg.getNamePattern();
        setInterval(cfg.getInterval());
        _expires = cfg.getExpires();
        _sizeLimit = cfg.getSizeLimit();
        _compress = cfg.isCompress();
    }

    protected boolean checkRequiresRotationBySize(File logFile)
    {
        boolean retVal = false;

        synchronized (logFile)
        {
            // A limit of zero or less turns size rotation off; otherwise a file at exactly the
            // limit already rotates.
            retVal = (_sizeLimit > 0 && logFile.length() >= _sizeLimit) ? true : false;
        }
        return retVal;
    }

    protected boolean checkRequiresDailyRotation(File logFile)
    {
        boolean retVal = false;

        synchronized (logFile)
        {
            // An _expires of zero or less turns age rotation off.
            if (_expires > 0 && logFile.exists())
            {
                Calendar today = Calendar.getInstance();
                Calendar created = Calendar.getInstance();
                created.setTime(new Date(LogTimeStamp.getLogTimestamp(logFile)));

                /*
                 * if the file's age exceeds the expiration time
                 */
                if (today.getTimeInMillis() - created.getTimeInMillis() > _expires)
                {
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    protected void rotate(File logFile)
    {
        synchronized (logFile)
        {
            // After stripping '/', ' ' and ':' this yields ddMMyyyyHHmmss, so "app.log" becomes
            // "app-<ddMMyyyyHHmmss>.log".
            String curDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis()));
            String repl = String.format("-%s.log", curDate.replaceAll("[/ :]*", ""));

            // Only the first ".log" is replaced; a name without ".log" stays unchanged.
            String newName = logFile.getName().replaceFirst("\\.log", repl);
            Path newPath = Paths.get(newName);
            Path oldPath = Paths.get(logFile.getName());

            try
            {
                if (!_compress)
                {
                    // Copied, not moved: createNew then empties the file in place, so a Logger's
                    // open writer goes on writing to the current log, not to the rotated copy.
                    Files.copy(oldPath, newPath);
                }
                else
                {
                    FileUtils.zipSingleFile(oldPath, newPath);
                }
                
                // Runs only after the copy or zip succeeded; on IOException the original file is
                // left as is.
                createNew(logFile);
            }
            catch (IOException ex1)
            {
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Empties the file and stamps it, so the age check restarts from now.
     */
    protected void createNew(File logFile) throws IOException
    {
        synchronized (logFile)
        {
            // Emptied in place (the same file, not a new one), so an open writer in append mode keeps writing to it.
            new FileOutputStream(logFile).close();

            try
            {
                LogTimeStamp.stampTime(logFile);
            }
            catch (Exception ex)
            {
                // Unchecked, so it passes through rotate(), which catches only IOException.
                throw new LogTimeStampException("Unable to set the timestamp", ex);
            }
        }
    }

    @Override
    protected void halt()
    {
        killThread();
    }

    public final long getInterval()
    {
        return _interval;
    }

    public final void setInterval(long interval)
    {
        this._interval = interval;
        _processTime = interval;
    }

    public final long getExpires()
    {
        return _expires;
    }

    public final void setExpires(long expires)
    {
        this._expires = expires;
    }

    public final long getFileSizeLimit()
    {
        return _sizeLimit;
    }

    public final void setFileSizeLimit(long fileSizeLimit)
    {
        this._sizeLimit = fileSizeLimit;
    }

    public final boolean isCompress()
    {
        return _compress;
    }

    public final void setCompress(boolean compress)
    {
        this._compress = compress;
    }

}
