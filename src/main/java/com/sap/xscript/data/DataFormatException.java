package com.sap.xscript.data;

/**
 * Base of the errors for text that does not follow a data format, such as JsonException.
 */
public class DataFormatException extends DataException
{
    protected DataFormatException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataFormatException()
    {
    }
}
