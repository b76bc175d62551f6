package com.sap.xscript.core;

/**
 * Fatal exception for a call made in a way the API does not allow.
 */
public class UsageException extends FatalException
{
    static public UsageException withMessage(String message)
    {
        UsageException x = new UsageException(message, null);
        x.setMessage( message );
        return x;
    }

    protected UsageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public UsageException()
    {
    }
}
