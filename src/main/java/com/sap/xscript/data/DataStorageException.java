/*
 * Exception with no state of its own; its constructors pass message and cause to DataException.
 */
package com.sap.xscript.data;

public class DataStorageException extends DataException
{
    protected DataStorageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataStorageException()
    {
    }
}
