package com.sap.xscript.xml;

import com.sap.xscript.data.DataFormatException;

/**
 * Thrown for text that is not well-formed XML, and for a missing required attribute or element.
 */
public class XmlException extends DataFormatException
{
    protected XmlException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public XmlException()
    {
    }

    public static XmlException withMessage(String message)
    {
        return create(message);
    }

    private static XmlException create(String message)
    {
        XmlException x = new XmlException(message, null);
        x.setMessage(message);
        return x;
    }
}
