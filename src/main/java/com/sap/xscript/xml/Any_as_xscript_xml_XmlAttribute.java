package com.sap.xscript.xml;

import com.sap.xscript.core.CastException;

/** Casts a value to XmlAttribute or throws a CastException */
/*package*/ abstract class Any_as_xscript_xml_XmlAttribute
{
    /**
     * A null value fails the instanceof test, so null also throws CastException.
     */
    public static XmlAttribute cast(Object value)
    {
        if (!(value instanceof XmlAttribute))
            throw CastException.cannotCast(value, "com.sap.xscript.xml.XmlAttribute");
        return (XmlAttribute)value;
    }
}
