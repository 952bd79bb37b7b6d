/*
 * Nests one TimeZone object under the JSON key System.TimeZone, alongside whatever GeneralRequest
 * contributes. Gson treats that dotted name as one literal key, not as a path into a System
 * object. The accessors are final, and the nested object stays null until it is set.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeZoneRequest extends GeneralRequest {
    @SerializedName("System.TimeZone")
    @Expose
    protected TimeZone _timeZone = null;

    //----------------------------------------------------------------------------------------------

    public TimeZoneRequest() {
    }

    //----------------------------------------------------------------------------------------------

    public TimeZoneRequest(TimeZone timeZone) {
        _timeZone = timeZone;
    }

    //----------------------------------------------------------------------------------------------

    public final TimeZone getTimeZone() {
        return _timeZone;
    }

    public final void setTimeZone(TimeZone timeZone) {
        _timeZone = timeZone;
    }
}
