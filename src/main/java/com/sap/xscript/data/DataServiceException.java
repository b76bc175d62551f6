/*
 * Exception for data service failures that carries an integer status and an optional ErrorResponse
 * besides message and cause. Static factories set these fields. withResponse goes through
 * withStatus and then attaches the response, and withStatus supplies a message when none is given.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.IntFunction;

public class DataServiceException extends DataException
{
    private ErrorResponse response_;

    /**
     * Stays 0 unless set through setStatus, withStatus or withResponse.
     */
    private int status_ = 0;

    protected DataServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataServiceException()
    {
    }

    public ErrorResponse getResponse()
    {
        return response_;
    }

    public int getStatus()
    {
        return status_;
    }

    public void setResponse(ErrorResponse value)
    {
        response_ = value;
    }

    public void setStatus(int value)
    {
        status_ = value;
    }

    public static DataServiceException withCause(RuntimeException cause)
    {
        return newWithCause(cause);
    }

    public static DataServiceException withCauseAndMessage(RuntimeException cause, String message)
    {
        return newWithCauseAndMessage(message, cause);
    }

    public static DataServiceException withMessage(String message)
    {
        return newWithMessage(message);
    }

    public static DataServiceException withResponse(int status, String message, ErrorResponse response)
    {
        DataServiceException error = withStatus(status, message);
        error.setResponse(response);
        return error;
    }

    public static DataServiceException withStatus(int status)
    {
        return withStatus(status, null);
    }

    /**
     * A null message is replaced by one built from the status, so withStatus(404) gives "Status
     * 404".
     */
    public static DataServiceException withStatus(int status, String message)
    {
        String m = message;
        if (m == null) {
            m = CharBuffer.append2("Status ", IntFunction.toString(status));
        }
        return newWithStatus(m, status);
    }

    private static DataServiceException newWithCause(RuntimeException cause)
    {
        DataServiceException x = new DataServiceException(null, cause);
        x.setCause(cause);
        return x;
    }

    /**
     * Takes message before cause, the reverse of withCauseAndMessage, and sets both on the
     * exception.
     */
    private static DataServiceException newWithCauseAndMessage(String message, RuntimeException cause)
    {
        DataServiceException x = new DataServiceException(message, cause);
        x.setMessage(message);
        x.setCause(cause);
        return x;
    }

    private static DataServiceException newWithMessage(String message)
    {
        DataServiceException x = new DataServiceException(message, null);
        x.setMessage(message);
        return x;
    }

    private static DataServiceException newWithStatus(String message, int status)
    {
        DataServiceException x = new DataServiceException(message, null);
        x.setMessage(message);
        x.setStatus(status);
        return x;
    }
}
