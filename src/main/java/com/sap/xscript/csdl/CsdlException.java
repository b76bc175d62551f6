/*
 * Builds CSDL errors through static factories. Each factory passes the message and cause to the
 * DataSchemaException constructor and also sets them through setMessage and setCause. cannotFetch
 * and unknownSchema put a fixed prefix before their argument.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.data.DataSchemaException;

public class CsdlException extends DataSchemaException {
    protected CsdlException(String message, Throwable cause) {
        super(message, cause);
    }

    public CsdlException() {}

    public static CsdlException cannotFetch(String url) {
        // For url "a.xml" the message is "Cannot fetch: a.xml".
        return withMessage(CharBuffer.append2("Cannot fetch: ", url));
    }

    public static CsdlException unknownSchema(String ns) {
        return withMessage(CharBuffer.append2("Unknown schema: ", ns));
    }

    public static CsdlException withCause(RuntimeException cause) {
        return _new1(cause);
    }

    public static CsdlException withCauseAndMessage(RuntimeException cause, String message) {
        return _new2(message, cause);
    }

    public static CsdlException withMessage(String message) {
        return _new3(message);
    }

    private static CsdlException _new1(RuntimeException cause) {
        // withCause gives no message, so the message stays null and only the cause is set.
        CsdlException x = new CsdlException(null, cause);
        x.setCause(cause);
        return x;
    }

    private static CsdlException _new2(String message, RuntimeException cause) {
        CsdlException x = new CsdlException(message, cause);
        x.setMessage(message);
        x.setCause(cause);
        return x;
    }

    private static CsdlException _new3(String message) {
        // withMessage passes a null cause, so only the message is set.
        CsdlException x = new CsdlException(message, null);
        x.setMessage(message);
        return x;
    }
}
