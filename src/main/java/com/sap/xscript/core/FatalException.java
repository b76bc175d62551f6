package com.sap.xscript.core;

/**
 * Base of the exceptions that report a programming error (a misuse or a broken invariant) rather
 * than a failure the caller is expected to handle.
 */
public class FatalException extends ExceptionBase
{
    protected FatalException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public FatalException()
    {
    }
}
