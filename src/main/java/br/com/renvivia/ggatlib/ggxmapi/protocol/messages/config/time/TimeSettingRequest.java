/*
 * Wraps one time-setting string as a request, adding the JSON key OPTimeSetting to whatever
 * GeneralRequest contributes. The string is stored as given, with no parsing or format check, and
 * stays null when the no-argument constructor is used.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time;

import br.com.renvivia.ggatlib.ggxmapi.protocol.messages.GeneralRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeSettingRequest extends GeneralRequest{
    @SerializedName("OPTimeSetting")
    @Expose
    protected String _timeSetting = null;

    //----------------------------------------------------------------------------------------------

    public TimeSettingRequest() {
    }

    //----------------------------------------------------------------------------------------------

    public TimeSettingRequest(String timeSetting) {
        _timeSetting = timeSetting;
    }

    //----------------------------------------------------------------------------------------------

    public String getTimeSetting() {
        return _timeSetting;
    }

    public void setTimeSetting(String timeSetting) {
        _timeSetting = timeSetting;
    }
}
