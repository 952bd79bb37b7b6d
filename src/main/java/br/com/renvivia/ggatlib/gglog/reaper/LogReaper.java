package br.com.renvivia.ggatlib.gglog.reaper;

import br.com.renvivia.ggatlib.gglog.LogTimeStamp;
import br.com.renvivia.ggatlib.ggthreads.MonitoredThread;
import br.com.renvivia.ggatlib.ggutils.FileUtils;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * Periodic task that finds matching files in the working directory older than the time to live,
 * and either marks them for deletion or batches them into a zip archive.
 */
public class LogReaper extends MonitoredThread
{
    /**
     * Lower bound for _timeToLive, enforced on each age check.
     */
    private static final long MIN_TTL = TimeUnit.MINUTES.toMillis(1);

    protected String _namePattern;
    protected long _timeToLive;
    protected boolean _compress;
    protected Stack<Path> _toBeCompressed;

    /**
     * 
     * @param namePattern
     *            File name pattern; example: ^.*\\.[logLOG].*$
     * @param interval
     *            In milliseconds, how often the file will be checked
     * @param timeToLive
     *            In milliseconds (must be equal to or higher than 60000 or will
     *            be set to 60000); maximum age of a file
     * @param compress
     *            whether to compress old files for archiving or just delete
     *            them
     */
    public LogReaper(String namePattern, long interval, long timeToLive, boolean compress)
    {
        super("GGLogReaper");

        _processTime = interval;
        _namePattern = namePattern;
        _timeToLive = timeToLive;
        _compress = compress;
        _toBeCompressed = new Stack<>();

        // Starts the periodic work, so every field must be set before this call.
        resumeThread();
    }

    /**
     * This is the method called in a fixed interval by the Timer. It checks the
     * relevant files for age
     */
    @Override
    protected void process()
    {
        Stack<Path> files = FileUtils.listFiles("." ,_namePattern);

        for (Path next : files)
        {
            File nextFile = next.toFile();

            if (checkRequiresReaping(nextFile))
            {
                // When compressing, reap only queues the file; the whole batch is zipped after the
                // loop.
                reap(nextFile);
            }
        }

        if (_compress && !_toBeCompressed.isEmpty())
        {
            compressFiles();
        }
    }

    /**
     * Unboxes every field, so a config with any null throws NullPointerException; check
     * hasNoNulls() first.
     */
    public void configure(ReaperConfig cfg)
    {
        _processTime = cfg.getInterval();
        _namePattern = cfg.getNamePattern();
        _timeToLive = cfg.getTimeToLive();
        _compress = cfg.isCompress();
    }

    private boolean checkRequiresReaping(File logFile)
    {
        boolean retVal = false;

        synchronized (logFile)
        {
            // Written back to the field: a configured 30000 becomes 60000, and getTimeToLive()
            // reports the clamped value from then on.
            _timeToLive = _timeToLive > MIN_TTL ? _timeToLive : MIN_TTL;

            if (logFile.exists())
            {
                Calendar today = Calendar.getInstance();
                Calendar created = Calendar.getInstance();
                // Age is measured from the LogTimeStamp value, not from the file system's own
                // times.
                created.setTime(new Date(LogTimeStamp.getLogTimestamp(logFile)));

                // if the file's age exceeds the timeToLive
                if (today.getTimeInMillis() - created.getTimeInMillis() > _timeToLive)
                {
                    retVal = true;
                }
            }
        }
        return retVal;
    }

    protected void reap(File logFile)
    {
        synchronized (logFile)
        {
            if (!_compress)
            {
                // The file is deleted immediately.
                logFile.delete();
            } else
            {
                // Only the file name is kept; it resolves against the working directory, which is
                // the one process() scans.
                _toBeCompressed.push(Paths.get(logFile.getName()));
            }
        }
    }

    private void compressFiles()
    {
        synchronized (_toBeCompressed)
        {
            // Name holds only the time of day (HHmmss), so archives made at the same second on
            // different days share a name.
            String outName = "LogArchive-" + new SimpleDateFormat("HHmmss").format(new Date(System.currentTimeMillis()));

            FileUtils.zipFiles(_toBeCompressed, Paths.get(outName), true);

            _toBeCompressed.clear();
        }
    }

    @Override
    protected void halt()
    {
        killThread();
    }

    public final boolean isCompress()
    {
        return _compress;
    }

    public final void setCompress(boolean compress)
    {
        this._compress = compress;
    }

    public void setInterval(long interval)
    {
        _processTime = interval;
    }

    public long getInterval()
    {
        return _processTime;
    }

    public final long getTimeToLive()
    {
        return _timeToLive;
    }

    public final void setTimeToLive(long timeToLive)
    {
        _timeToLive = timeToLive;
    }

}
