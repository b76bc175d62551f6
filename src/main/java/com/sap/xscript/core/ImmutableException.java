package com.sap.xscript.core;

/**
 * Fatal exception for an attempt to change an object that cannot be changed.
 */
public class ImmutableException extends FatalException
{
    static public ImmutableException withMessage(String message)
    {
        ImmutableException x = new ImmutableException(message, null);
        x.setMessage( message );
        return x;
    }

    protected ImmutableException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ImmutableException()
    {
    }
}
