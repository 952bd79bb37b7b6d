/*
 * Defines log levels whose values are distinct powers of two, so levels can be OR-ed into a mask.
 * ALL is 31, the sum of the five real levels, and NONE is 0.
 */
package br.com.renvivia.ggatlib.gglog.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LogLevels
{
    LV_NONE(0, "<None>"),
    LV_SEVERE(1, "SEVERE"),
    LV_ERROR(2, "ERROR"),
    LV_WARNING(4, "WARN"),
    LV_INFO(8, "INFO"),
    LV_DEBUG(16, "DEBUG"),
    LV_ALL(31, "ALL");

    /*
     * Just like a bit mask
     */
    public static final int NONE = LV_NONE.getValue();
    /**
     * Enum constants are initialized before these static fields, so calling getValue on them here
     * is valid.
     */
    public static final int SEVERE = LV_SEVERE.getValue();
    public static final int ERROR = LV_ERROR.getValue();
    public static final int WARNING = LV_WARNING.getValue();
    public static final int INFO = LV_INFO.getValue();
    public static final int DEBUG = LV_DEBUG.getValue();
    public static final int ALL = LV_ALL.getValue();

    private String _name;
    private Integer _value;

    /**
     * Maps each value back to its constant. toLogLevels returns null for any integer without an
     * exact key, such as 3 (SEVERE|ERROR), because combined masks have no constant of their own.
     */
    private final static Map<Integer, LogLevels> lookup = new HashMap<Integer, LogLevels>();
    static
    {
        for (LogLevels rc : EnumSet.allOf(LogLevels.class))
            lookup.put(rc.getValue(), rc);
    }

    public static LogLevels toLogLevels(Integer logLevel)
    {
        return lookup.get(logLevel);
    }

    private LogLevels(final int value, final String name)
    {
        _value = value;
        _name = name;
    }

    public final String getName()
    {
        return _name;
    }

    public final int getValue()
    {
        return _value;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
