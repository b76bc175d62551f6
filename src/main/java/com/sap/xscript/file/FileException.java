/*
 * A file error type built on DataStorageException, made through three static factories: one with
 * only a cause, one with only a message, and one with both.
 */
package com.sap.xscript.file;

import com.sap.xscript.data.DataStorageException;

@SuppressWarnings("all")
public class FileException extends DataStorageException {
    protected FileException(String message,
                            Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new instance.
     */
    public FileException() {
        super();
    }

    public static FileException withCause(RuntimeException cause) {
        return _new1(cause);
    }

    public static FileException withCauseAndMessage(RuntimeException cause, String message) {
        return _new2(message, cause);
    }

    public static FileException withMessage(String message) {
        return _new3(message);
    }

    private static FileException _new1(RuntimeException cause) {
        // The cause goes to the super constructor and is also set again through setCause, and the
        // message is left null.
        FileException result = new FileException(null, cause);
        result.setCause(cause);
        return result;
    }

    private static FileException _new2(String message, RuntimeException cause) {
        FileException result = new FileException(message, cause);
        result.setMessage(message);
        result.setCause(cause);
        return result;
    }

    private static FileException _new3(String message) {
        // No cause is passed, and the message is set both in the constructor and through
        // setMessage.
        FileException result = new FileException(message, null);
        result.setMessage(message);
        return result;
    }
}
