package com.sap.xscript.core;

/**
 * Fatal exception for a required map entry that is missing (or null).
 */
public class MissingEntryException extends FatalException
{
    static public MissingEntryException withMessage(String message)
    {
        MissingEntryException x = new MissingEntryException(message, null);
        x.setMessage( message );
        return x;
    }

    protected MissingEntryException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public MissingEntryException()
    {
    }
}
