/*
 * Creates cast-failure exceptions whose message names the target type and either null or the
 * value's class as reported by ClassName.of.
 */
package com.sap.xscript.core;

public class CastException extends FatalException
{
    static public CastException cannotCast(Object value, String type)
    {
        String s;
        if( value == null )
            s = "Cannot cast null value to type '" + type + "'.";
        else
        {
            String name = ClassName.of(value);
            s = "Cannot cast value of type '" + name + "' to value of type '" + type + "'.";
        }
        return CastException.withMessage(s);
    }

    static public CastException withMessage(String message)
    {
        // The message goes to the constructor and is also set through setMessage.
        CastException x = new CastException(message, null);
        x.setMessage( message );
        return x;
    }

    protected CastException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public CastException()
    {
    }
}
