/*
 * Unchecked exception type that adds nothing to RuntimeException; every constructor forwards its
 * arguments to the matching superclass constructor.
 */
package br.com.renvivia.ggatlib.gglog.exceptions;

public class LogPatternException extends RuntimeException
{
    /**
     * A fixed serial version keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = -8329503408522978125L;

    public LogPatternException()
    {
        super();
    }

    public LogPatternException(String message)
    {
        super(message);
    }

    public LogPatternException(Throwable cause)
    {
        super(cause);
    }

    public LogPatternException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public LogPatternException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
