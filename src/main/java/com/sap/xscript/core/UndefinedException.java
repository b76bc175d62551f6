package com.sap.xscript.core;

/**
 * Fatal exception for something that is required but not defined, or a case that cannot occur.
 */
public class UndefinedException extends FatalException
{
    static public UndefinedException withMessage(String message)
    {
        UndefinedException x = new UndefinedException(message, null);
        x.setMessage( message );
        return x;
    }

    protected UndefinedException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UndefinedException()
    {
    }
}
