package com.sap.xscript.core;

/**
 * Fatal exception for an unexpected condition, or an unexpected exception wrapped as its cause.
 */
public class UnexpectedException extends FatalException
{
    static public UnexpectedException withCause(RuntimeException cause)
    {
        UnexpectedException x = new UnexpectedException(null, cause);
        x.setCause( cause );
        return x;
    }

    static public UnexpectedException withMessage(String message)
    {
        UnexpectedException x = new UnexpectedException(message, null);
        x.setMessage( message );
        return x;
    }

    protected UnexpectedException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UnexpectedException()
    {
    }
}
