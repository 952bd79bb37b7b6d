/*
 * Names the targets a log can be written to. Values are distinct bits, so targets combine into a
 * mask, with ALL as 15 covering stdout, stderr, file and forwarder.
 */
package br.com.renvivia.ggatlib.gglog.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum LogStreams
{
    LS_NONE(0, "None"), 
    LS_STDOUT(1, "Stdout"),
    LS_STDERR(2, "Stderr"),
    LS_FILE(4, "File"),
    LS_FORWARDER(8, "Forwarder"),
    LS_ALL(15, "All");

    /*
     * Just like a bit mask 
     */
    public static final int NONE = LS_NONE.getValue();    
    public static final int STDOUT = LS_STDOUT.getValue();
    public static final int STDERR = LS_STDERR.getValue();
    public static final int FILE = LS_FILE.getValue();
    public static final int FORWARDER = LS_FORWARDER.getValue();
    public static final int ALL = LS_ALL.getValue();

    private String _name;
    private Integer _value;

    /**
     * Keys are only 0, 1, 2, 4, 8 and 15. toLogStream therefore returns null for a combination
     * such as 3 (STDOUT|STDERR), and for any other unlisted integer.
     */
    private final static Map<Integer, LogStreams> lookup = new HashMap<Integer, LogStreams>();
    static
    {
        for (LogStreams rc : EnumSet.allOf(LogStreams.class))
            lookup.put(rc.getValue(), rc);
    }

    public static LogStreams toLogStream(Integer logStream)
    {
        return lookup.get(logStream);
    }

    private LogStreams(final int value, final String name)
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
