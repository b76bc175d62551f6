package com.sap.xscript.core;

/**
 * Fatal exception for an operation that needs an item of an empty list (first, last, pop, shift).
 */
public class EmptyListException extends FatalException
{
    static public EmptyListException withMessage(String message)
    {
        EmptyListException x = new EmptyListException(message, null);
        x.setMessage( message );
        return x;
    }

    protected EmptyListException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public EmptyListException()
    {
    }
}
