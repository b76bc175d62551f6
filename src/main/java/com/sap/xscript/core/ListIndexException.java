/*
 * Factory and constructors for the list-index fatal exception; withMessage gives one with the
 * message and no cause.
 */
package com.sap.xscript.core;

/**
 * Fatal exception for a list index out of range.
 */
public class ListIndexException extends FatalException
{
    static public ListIndexException withMessage(String message)
    {
        ListIndexException x = new ListIndexException(message, null);
        x.setMessage( message );
        return x;
    }

    protected ListIndexException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Leaves message and cause null.
     */
    public ListIndexException()
    {
    }
}
