package com.sap.xscript.data;

/**
 * Base of the errors from reading metadata, such as CsdlException.
 */
public class DataSchemaException extends DataException
{
    protected DataSchemaException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataSchemaException()
    {
    }
}
