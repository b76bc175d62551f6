/*
 * Exception thrown for paths that do not fit their declared types, as raised by DataPath.check. It
 * is built through factories that set either a message or a cause.
 */
package com.sap.xscript.data;

public class DataQueryException extends DataException
{
    protected DataQueryException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataQueryException()
    {
    }

    public static DataQueryException withCause(RuntimeException cause)
    {
        return newWithCause(cause);
    }

    public static DataQueryException withMessage(String message)
    {
        return newWithMessage(message);
    }

    private static DataQueryException newWithCause(RuntimeException cause)
    {
        // The cause goes to the constructor and is also set through setCause, while the message
        // stays null.
        DataQueryException x = new DataQueryException(null, cause);
        x.setCause(cause);
        return x;
    }

    private static DataQueryException newWithMessage(String message)
    {
        DataQueryException x = new DataQueryException(message, null);
        x.setMessage(message);
        return x;
    }
}
