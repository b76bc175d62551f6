package com.sap.xscript.data;

/**
 * Base of the errors from network access, such as HttpException.
 */
public class DataNetworkException extends DataException
{
    protected DataNetworkException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataNetworkException()
    {
    }
}
