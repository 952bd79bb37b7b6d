/*
 * Holds a daylight-saving time point as six integer fields that Gson maps to the JSON keys Day,
 * Hour, Minute, Month, Week and Year. Each field starts at 0. An object built with the no-argument
 * constructor keeps 0 in every field. So does one read from JSON that lacks a key, when Gson fills
 * it through that constructor.
 */
package br.com.renvivia.ggatlib.ggxmapi.protocol.messages.config.time;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DaylightSavingTime {
    @SerializedName("Day")
    @Expose
    protected Integer _day = 0;
    @SerializedName("Hour")
    @Expose
    protected Integer _hour = 0;
    @SerializedName("Minute")
    @Expose
    protected Integer _minute = 0;
    @SerializedName("Month")
    @Expose
    protected Integer _month = 0;
    @SerializedName("Week")
    @Expose
    protected Integer _week = 0;
    /**
     * Annotation order has no effect, so this field maps to Year just as the others map to their
     * keys.
     */
    @Expose
    @SerializedName("Year")
    protected Integer _year = 0;

    //----------------------------------------------------------------------------------------------

    public DaylightSavingTime() {
    }

    //----------------------------------------------------------------------------------------------

    public DaylightSavingTime(Integer day,
                              Integer hour,
                              Integer minute,
                              Integer month,
                              Integer week,
                              Integer year) {
        // Arguments follow parameter order, not calendar order: new DaylightSavingTime(1, 2, 3, 4,
        // 5, 6) gives Day 1, Hour 2, Minute 3, Month 4, Week 5, Year 6. Null arguments are stored
        // as given and replace the 0 defaults.
        _day = day;
        _hour = hour;
        _minute = minute;
        _month = month;
        _week = week;
        _year = year;
    }

    //----------------------------------------------------------------------------------------------

    public Integer getDay() {
        return _day;
    }

    /**
     * Each setter stores any Integer, including null, with no range check.
     */
    public void setDay(Integer day) {
        _day = day;
    }

    public Integer getHour() {
        return _hour;
    }

    public void setHour(Integer hour) {
        _hour = hour;
    }

    public Integer getMinute() {
        return _minute;
    }

    public void setMinute(Integer minute) {
        _minute = minute;
    }

    public Integer getMonth() {
        return _month;
    }

    public void setMonth(Integer month) {
        _month = month;
    }

    public Integer getWeek() {
        return _week;
    }

    public void setWeek(Integer week) {
        _week = week;
    }

    public Integer getYear() {
        return _year;
    }

    public void setYear(Integer year) {
        _year = year;
    }
}
