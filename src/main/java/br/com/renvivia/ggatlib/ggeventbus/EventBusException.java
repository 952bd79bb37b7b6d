package br.com.renvivia.ggatlib.ggeventbus;

/**
 * Misuse of an event bus (bad id, missing callback, wrong arguments) or a failure inside a callback. Unchecked.
 */
public class EventBusException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public EventBusException(String message)
    {
        super(message);
    }

    public EventBusException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
