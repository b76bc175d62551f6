package com.sap.xscript.xml;

import com.sap.xscript.core.CastException;

/** Casts a value to XmlComment or throws a CastException */
/*package*/ abstract class Any_as_xscript_xml_XmlComment
{
    /**
     * Null is rejected too, since instanceof is false for null.
     */
    public static XmlComment cast(Object value)
    {
        if (!(value instanceof XmlComment))
            throw CastException.cannotCast(value, "com.sap.xscript.xml.XmlComment");
        return (XmlComment)value;
    }
}
