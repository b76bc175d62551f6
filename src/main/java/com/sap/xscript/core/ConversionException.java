/*
 * Wraps a RuntimeException as the cause of a conversion error, with no message of its own.
 */
package com.sap.xscript.core;

public class ConversionException extends FatalException
{
    static public ConversionException withCause(RuntimeException cause)
    {
        ConversionException x = new ConversionException(null, cause);
        // The cause goes to the constructor and is set again via setCause.
        x.setCause( cause );
        return x;
    }

    protected ConversionException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ConversionException()
    {
    }
}
