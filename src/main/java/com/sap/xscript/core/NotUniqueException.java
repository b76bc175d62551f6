package com.sap.xscript.core;

/**
 * Fatal exception for a list that should hold exactly one item but does not.
 */
public class NotUniqueException extends FatalException
{
    static public NotUniqueException withMessage(String message)
    {
        NotUniqueException x = new NotUniqueException(message, null);
        x.setMessage( message );
        return x;
    }

    protected NotUniqueException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public NotUniqueException()
    {
    }
}
