/*
 * Holds the reaper settings as Gson-mapped fields, each stored under the JSON key given by
 * @SerializedName, such as NamePattern or TimeToLive. Wrapper types let a missing key stay null.
 * LogReaper.configure assigns getTimeToLive and isCompress to primitive fields, which throws
 * NullPointerException when either is null, so hasNoNulls lets a caller check first.
 */
package br.com.renvivia.ggatlib.gglog.reaper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReaperConfig
{
    @SerializedName("NamePattern")
    @Expose
    private String _namePattern;
    @SerializedName("Interval")
    @Expose
    private Long _interval;
    /**
     * Milliseconds of file age; LogReaper raises anything below one minute to one minute when it
     * checks a file.
     */
    @SerializedName("TimeToLive")
    @Expose
    private Long _timeToLive;
    @SerializedName("Compression")
    @Expose
    private Boolean _compress;

    /**
     * Gson can use this constructor when deserializing, so any key absent from the JSON leaves its
     * field null.
     */
    public ReaperConfig()
    {
        _namePattern = null;
        _interval = null;
        _timeToLive = null;
        _compress = null;
    }

    public ReaperConfig(String namePattern, Long interval, Long timeToLive, Boolean compress)
    {
        _namePattern = namePattern;
        _interval = interval;
        _timeToLive = timeToLive;
        _compress = compress;
    }

    public final String getNamePattern()
    {
        return _namePattern;
    }

    public final void setNamePattern(String namePattern)
    {
        this._namePattern = namePattern;
    }

    public final Long getInterval()
    {
        return _interval;
    }

    public final void setInterval(Long interval)
    {
        this._interval = interval;
    }

    public final Long getTimeToLive()
    {
        return _timeToLive;
    }

    public final void setTimeToLive(Long timeToLive)
    {
        this._timeToLive = timeToLive;
    }

    public final Boolean isCompress()
    {
        return _compress;
    }

    public final void setCompress(Boolean compress)
    {
        this._compress = compress;
    }

    /**
     * Only null is tested, so false, 0 or an empty pattern still count as present.
     */
    public boolean hasNoNulls()
    {
        if (_namePattern != null && _interval != null && _timeToLive != null && _compress != null)
            return true;

        return false;
    }

}
