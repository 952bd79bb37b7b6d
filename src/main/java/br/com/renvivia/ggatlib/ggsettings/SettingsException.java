package br.com.renvivia.ggatlib.ggsettings;

/**
 * Invalid key, group name or list separator, or a duplicate setting or group. Unchecked.
 */
public class SettingsException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public SettingsException(String message)
    {
        super(message);
    }

}
