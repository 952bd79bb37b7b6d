package br.com.renvivia.ggatlib.ggdatabind;

/**
 * A value whose type differs from the field type. Unchecked.
 */
public class ObjectTypeException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public ObjectTypeException(String message)
    {
        super(message);
    }

}
