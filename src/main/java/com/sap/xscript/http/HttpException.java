/*
 * Builds HttpException instances only through static factories, since both constructors are
 * non-public. Each factory passes its message and cause to the superclass constructor and also
 * records them through setMessage or setCause.
 */
package com.sap.xscript.http;

import com.sap.xscript.data.DataNetworkException;

public class HttpException extends DataNetworkException {
   protected HttpException(String message, Throwable causedBy) {
       super(message, causedBy);
   }

   private HttpException() {
   }

   public static HttpException withCause(RuntimeException source) {
       return createWithCause(source);
    }

    /**
     * The public method takes the cause first, but the private helper takes the message first, so
     * the arguments are swapped here.
     */
    public static HttpException withCauseAndMessage(RuntimeException source, String message) {
       return createWithCauseAndMessage(message, source);
   }

   public static HttpException withMessage(String message) {
       return createWithMessage(message);
   }

   private static HttpException createWithCause(RuntimeException cause) {
       HttpException e = new HttpException(null, cause);
       e.setCause(cause);
       return e;
   }

    private static HttpException createWithCauseAndMessage(String message, RuntimeException cause) {
       HttpException e = new HttpException(message, cause);
       e.setMessage(message);
       e.setCause(cause);
       return e;
   }

   private static HttpException createWithMessage(String message) {
       HttpException e = new HttpException(message, null);
       e.setMessage(message);
       return e;
   }
}
