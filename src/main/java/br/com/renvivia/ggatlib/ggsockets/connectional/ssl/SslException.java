package br.com.renvivia.ggatlib.ggsockets.connectional.ssl;

/**
 * SSL handshake or trust-manager failure. Checked, and deliberately not an IOException.
 */
public class SslException extends Exception
{
    private static final long serialVersionUID = 1L;

    public SslException(String message)
    {
        super(message);
    }

    public SslException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
