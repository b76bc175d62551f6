package com.sap.xscript.core;

/**
 * Fatal exception for an operation that is not implemented.
 */
public class NotImplementedException extends FatalException
{
    protected NotImplementedException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public NotImplementedException()
    {
    }
}
