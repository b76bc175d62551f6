package com.sap.xscript.data;

import com.sap.xscript.core.ExceptionBase;

/**
 * Base of the data errors (query, service, storage, format, network, schema, stream).
 */
public class DataException extends ExceptionBase
{
    protected DataException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataException()
    {
    }
}
