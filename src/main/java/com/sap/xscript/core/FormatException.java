package com.sap.xscript.core;

/**
 * Text that cannot be parsed as the named type.
 */
public class FormatException extends ExceptionBase
{
    /**
     * For example badFormat("int", "12x") gives the message: Invalid format for type 'int': "12x".
     */
    static public FormatException badFormat(String type, String value)
    {
        String s = CharBuffer.append5("Invalid format for type '", type, "': \"", value, "\".");
        FormatException x = new FormatException(s, null);
        x.setMessage( s );
        return x;
    }

    protected FormatException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public FormatException()
    {
    }
}
