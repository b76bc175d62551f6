package com.sap.xscript.xml;

import com.sap.xscript.core.CastException;

/** Casts a value to XmlText or throws a CastException */
/*package*/ abstract class Any_as_xscript_xml_XmlText
{
    /**
     * Null input throws as well, since instanceof is false for null.
     */
    public static XmlText cast(Object value)
    {
        if (!(value instanceof XmlText))
            throw CastException.cannotCast(value, "com.sap.xscript.xml.XmlText");
        return (XmlText)value;
    }
}
