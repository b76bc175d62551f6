package com.sap.xscript.core;

/**
 * Thrown and caught by DebugConsole.dumpStack only to capture the current stack trace.
 */
public class StackDumpException extends ExceptionBase
{
    protected StackDumpException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public StackDumpException()
    {
    }
}
