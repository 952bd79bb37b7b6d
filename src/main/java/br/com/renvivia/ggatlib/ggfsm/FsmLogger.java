/*
 * Provides one lazily created logger, shared by the executor, that writes to the underlying
 * "GGFsmLogger" with a fixed configuration. Output stays off until enableDebug(true) is called.
 * Each level method formats the context id, the current state's whoami and the message into one
 * line.
 */
package br.com.renvivia.ggatlib.ggfsm;

import br.com.renvivia.ggatlib.gglog.LogManager;
import br.com.renvivia.ggatlib.gglog.Logger;
import br.com.renvivia.ggatlib.gglog.LoggerConfig;

public class FsmLogger 
{
    /**
     * whoami already ends with a colon, so no separator follows the second field, for example
     * "Ctx[C]:MyState_1[S]: State execution has Finished".
     */
    private static final String LOG_PATTERN = "Ctx[%s]:%s %s";

    private static FsmLogger myInstance = null;
    /**
     * Static and checked on every call, so enableDebug takes effect at once on the single
     * instance, even after it was created.
     */
    private static boolean enabled = false;

    public static FsmLogger getLogger()
    {
        if (myInstance == null) myInstance = new FsmLogger();
        return myInstance;
    }

    public static void enableDebug(boolean enable)
    {
        enabled = enable;
    }

    private Logger _log = null;

    private FsmLogger()
    {
        _log = LogManager.getLogger("GGFsmLogger");
        _log.setConfig(new LoggerConfig("{ \"Levels\" : 31, \"FilePath\" : \"\", \"Append\" : false, \"StdOut\" : 3, \"StdErr\" : 3, \"LogFormat\" : \"%d{HH:mm:ss.SSS} - %6p %m [%t]%n\" }"));
    }

    public void severe(AbstractStateContext ctx, String message)
    {
        if (!enabled) return;

        // With no current state the second field is "None:", which keeps the colon form of whoami.
        _log.severe(String.format(LOG_PATTERN, ctx.getContextId(), ((ctx.getCurrentState() != null) ? ctx.getCurrentState().whoami() : "None:"), message));
    }

    public void error(AbstractStateContext ctx, String message)
    {
        if (!enabled) return;

        _log.error(String.format(LOG_PATTERN, ctx.getContextId(), ((ctx.getCurrentState() != null) ? ctx.getCurrentState().whoami() : "None:"), message));
    }

    public void warning(AbstractStateContext ctx, String message)
    {
        if (!enabled) return;

        _log.warning(String.format(LOG_PATTERN, ctx.getContextId(), ((ctx.getCurrentState() != null) ? ctx.getCurrentState().whoami() : "None:"), message));
    }

    public void info(AbstractStateContext ctx, String message)
    {
        if (!enabled) return;

        _log.info(String.format(LOG_PATTERN, ctx.getContextId(), ((ctx.getCurrentState() != null) ? ctx.getCurrentState().whoami() : "None:"), message));
    }

    public void debug(AbstractStateContext ctx, String message)
    {
        if (!enabled) return;

        _log.debug(String.format(LOG_PATTERN, ctx.getContextId(), ((ctx.getCurrentState() != null) ? ctx.getCurrentState().whoami() : "None:"), message));
    }

}
