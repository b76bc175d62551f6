package com.sap.xscript.atom;

import com.sap.xscript.data.DataFormatException;

/**
 * Thrown when a value cannot be formatted as Atom, or an Atom document cannot be read.
 */
public class AtomException extends DataFormatException
{
    protected AtomException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public AtomException()
    {
    }

    public static AtomException withMessage(String message)
    {
        return create(message);
    }

    private static AtomException create(String message)
    {
        AtomException x = new AtomException(message, null);
        x.setMessage(message);
        return x;
    }
}
