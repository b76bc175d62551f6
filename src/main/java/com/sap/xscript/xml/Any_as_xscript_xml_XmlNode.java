package com.sap.xscript.xml;

import com.sap.xscript.core.CastException;

/** Casts a value to XmlNode or throws a CastException */
/*package*/ abstract class Any_as_xscript_xml_XmlNode
{
    /**
     * Throws for null as well, since instanceof never matches null.
     */
    public static XmlNode cast(Object value)
    {
        if (!(value instanceof XmlNode))
            throw CastException.cannotCast(value, "com.sap.xscript.xml.XmlNode");
        return (XmlNode)value;
    }
}
