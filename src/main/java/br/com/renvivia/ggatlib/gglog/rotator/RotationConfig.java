/*
 * Holds the rotator settings as Gson-mapped fields, each stored under the JSON key given by
 * @SerializedName. Wrapper types let a missing key stay null. LogRotator.configure unboxes every
 * value except the name pattern into primitives, so a null there throws NullPointerException.
 * hasNoNulls lets a caller check first.
 */
package br.com.renvivia.ggatlib.gglog.rotator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RotationConfig
{
    @SerializedName("NamePattern")
    @Expose
    private String _namePattern;
    /**
     * Milliseconds between checks; LogRotator.setInterval stores it as both its interval and the
     * thread's process time.
     */
    @SerializedName("Interval")
    @Expose
    private Long _interval;
    /**
     * Milliseconds of file age after which LogRotator rotates a file; 0 or less turns age-based
     * rotation off.
     */
    @SerializedName("Expires")
    @Expose
    private Long _expires;
    /**
     * Bytes; a file rotates once its length reaches this value, and 0 or less means no size limit.
     */
    @SerializedName("SizeLimit")
    @Expose
    private Long _sizeLimit;
    @SerializedName("Compression")
    @Expose
    private Boolean _compress;

    /**
     * Gson can use this constructor when deserializing, so any key absent from the JSON leaves its
     * field null.
     */
    public RotationConfig()
    {
        _namePattern = null;
        _interval = null;
        _expires = null;
        _sizeLimit = null;
        _compress = null;
    }

    public RotationConfig(String namePattern, Long interval, Long expires, Long sizeLimit, Boolean compress)
    {
        _namePattern = namePattern;
        _interval = interval;
        _expires = expires;
        _sizeLimit = sizeLimit;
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

    public final Long getExpires()
    {
        return _expires;
    }

    public final void setExpires(Long expires)
    {
        this._expires = expires;
    }

    public final Long getSizeLimit()
    {
        return _sizeLimit;
    }

    public final void setSizeLimit(Long sizeLimit)
    {
        this._sizeLimit = sizeLimit;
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
     * True only when all five settings are present; zero limits or false still pass, since only
     * null is tested.
     */
    public boolean hasNoNulls()
    {
        if (_namePattern != null && _interval != null && _expires != null && _sizeLimit != null && _compress != null)
            return true;

        return false;
    }

}
