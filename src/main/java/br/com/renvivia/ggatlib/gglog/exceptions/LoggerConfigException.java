package br.com.renvivia.ggatlib.gglog.exceptions;

/**
 * Invalid logger, rotator or reaper configuration. Unchecked.
 */
public class LoggerConfigException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public LoggerConfigException(String message)
    {
        super(message);
    }

}
