package com.sap.xscript.data;

/**
 * Thrown by byte and char streams for an operation the stream does not support, or for a failed
 * read or close of the java.io stream behind one.
 */
public class DataStreamException extends DataException
{
    protected DataStreamException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataStreamException()
    {
    }

    public static DataStreamException withCause(RuntimeException cause)
    {
        return newWithCause(cause);
    }

    public static DataStreamException withMessage(String message)
    {
        return newWithMessage(message);
    }

    private static DataStreamException newWithCause(RuntimeException cause)
    {
        DataStreamException x = new DataStreamException(null, cause);
        x.setCause(cause);
        return x;
    }

    private static DataStreamException newWithMessage(String message)
    {
        DataStreamException x = new DataStreamException(message, null);
        x.setMessage(message);
        return x;
    }
}
