/*
 * Unchecked exception that LogRotator.createNew throws to wrap any failure of
 * LogTimeStamp.stampTime. Every constructor forwards its arguments to the matching
 * RuntimeException constructor.
 */
package br.com.renvivia.ggatlib.gglog.exceptions;

public class LogTimeStampException extends RuntimeException
{
    private static final long serialVersionUID = -6916862542138559641L;

    public LogTimeStampException()
    {
        super();
    }

    public LogTimeStampException(String message)
    {
        super(message);
    }

    public LogTimeStampException(Throwable cause)
    {
        super(cause);
    }

    public LogTimeStampException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public LogTimeStampException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
