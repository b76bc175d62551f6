package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.xml.XmlElement;

abstract class Any_as_xscript_xml_XmlElement {

  /**
   * A null value is not an instance of XmlElement, so it also throws CastException.
   */
  public static XmlElement cast(final Object value)
  {
    final XmlElement result;
    if (value instanceof XmlElement) {
      result = (XmlElement)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.xml.XmlElement");
    }
    return result;
  }
}
