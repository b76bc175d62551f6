package com.sap.xscript.core;

import java.io.IOException;

/**
 * Unchecked wrapper of an IOException, so it can be passed on as a RuntimeException cause.
 */
public class RuntimeIOException extends ExceptionBase
{
    /**
     * The message is the text of the wrapped exception, e.g. "java.net.ConnectException:
     * Connection refused".
     */
    public RuntimeIOException(IOException cause)
    {
        super(cause.toString(), cause);
    }
}
