package com.sap.xscript.xml;

import com.sap.xscript.core.CastException;

/** Casts a value to XmlElement or throws a CastException */
/*package*/ abstract class Any_as_xscript_xml_XmlElement
{
    /**
     * Null also throws, because instanceof yields false for null.
     */
    public static XmlElement cast(Object value)
    {
        if (!(value instanceof XmlElement))
            throw CastException.cannotCast(value, "com.sap.xscript.xml.XmlElement");
        return (XmlElement)value;
    }
}
