package com.sap.xscript.core;

/**
 * Base of the library's exceptions. The message and cause are kept in fields that the factories
 * can set after construction; getMessage and getCause return them.
 */
public class ExceptionBase extends RuntimeException
{
    private String message_;

    private Throwable cause_;

    protected ExceptionBase(String message, Throwable cause)
    {
        super(message, cause);
        message_ = message;
        cause_ = cause;
    }

    public ExceptionBase()
    {
    }

    @Override
    public Throwable getCause()
    {
        return cause_;
    }

    @Override
    public String getMessage()
    {
        return message_;
    }

    public void setCause(RuntimeException value)
    {
        cause_ = value;
    }

    public void setMessage(String value)
    {
        message_ = value;
    }
}
