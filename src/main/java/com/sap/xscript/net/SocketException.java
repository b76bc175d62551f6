/*
 * Exception for socket failures, created through static factories that take a message, a
 * RuntimeException cause, or both.
 */
package com.sap.xscript.net;

import com.sap.xscript.core.ExceptionBase;

public class SocketException extends ExceptionBase {

    protected SocketException(String message, Throwable cause) {
        super(message, cause);
    }

    public SocketException() {}

    public static SocketException withCause(RuntimeException cause) {
        return _new1(cause);
    }

    public static SocketException withCauseAndMessage(RuntimeException cause,
            String message) {
        return _new2(message, cause);
    }

    public static SocketException withMessage(String message) {
        return _new3(message);
    }

    /**
     * Each factory passes its values to the constructor and also to the ExceptionBase setters;
     * withCause leaves the message null.
     */
    private static SocketException _new1(RuntimeException cause) {
        SocketException x = new SocketException(null, cause);
        x.setCause(cause);
        return x;
    }

    private static SocketException _new2(String message, RuntimeException cause) {
        SocketException x = new SocketException(message, cause);
        x.setMessage(message);
        x.setCause(cause);
        return x;
    }

    private static SocketException _new3(String message) {
        SocketException x = new SocketException(message, null);
        x.setMessage(message);
        return x;
    }
}
