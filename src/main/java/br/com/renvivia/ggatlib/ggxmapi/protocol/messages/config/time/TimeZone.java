/*
 * Carries two time-zone integers that Gson maps to the keys FirstUserTimeZone and timeMin. The
 * second key starts in lower case and must be kept exactly as written for the JSON to match. Both
 * start at 0, and their accessors are final, so subclasses cannot change how they are read or set.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZone {
    @SerializedName("FirstUserTimeZone")
    @Expose
    protected Integer _firstUserTimeZone = 0;
    @SerializedName("timeMin")
    @Expose
    protected Integer _timeMin = 0;

    //----------------------------------------------------------------------------------------------

    public TimeZone() {
    }

    //----------------------------------------------------------------------------------------------

    public TimeZone(Integer firstUserTimeZone, Integer timeMin) {
        _firstUserTimeZone = firstUserTimeZone;
        _timeMin = timeMin;
    }

    //----------------------------------------------------------------------------------------------

    public final Integer getFirstUserTimeZone() {
        return _firstUserTimeZone;
    }

    public final void setFirstUserTimeZone(Integer firstUserTimeZone) {
        this._firstUserTimeZone = firstUserTimeZone;
    }

    public final Integer getTimeMin() {
        return _timeMin;
    }

    public final void setTimeMin(Integer timeMin) {
        this._timeMin = timeMin;
    }
}
