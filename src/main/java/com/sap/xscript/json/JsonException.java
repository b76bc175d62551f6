package com.sap.xscript.json;

import com.sap.xscript.data.DataFormatException;

/**
 * In <b>JSON</b> the class <b>JsonException</b> is an object exception.
 * 
 * <p>
 * A JsonException is typically thrown by the parser when the position in the character stream cannot be interpreted as
 * a token.  Additionally, JSON objects or arrays can throw the JsonException when accessed in ways that violate their
 * structure.
 * </p>
 */
public class JsonException extends DataFormatException  {

    /**
     * Inheriting constructor.
     */
    protected JsonException(String message, Throwable cause) {
        // Protected so outside code builds exceptions through withMessage. The cause is always
        // null on that path.
        super(message, cause);
    }

    /**
     * Construct an empty exception.
     */
    public JsonException()  {
        super();
    }

    /**
     * Construct an exception with a message.
     * @param message The string message.
     * @return The new exception.
     */
    public static JsonException withMessage(String message)  {
        return JsonException.create(message);
    }

    /**
     * Construct an exception with a message.
     * @param message The string message.
     * @return The new exception.
     */
    private static JsonException create(String message)  {
        JsonException exception;
        // The message goes to the superclass constructor and is also stored through setMessage.
        exception = new JsonException(message, (Throwable) null);
        exception.setMessage(message);
        return exception;
    }

} // end of class JsonException
