package com.sap.xscript.xml;

/**
 * Base of the nodes held in an element's child list: XmlComment, XmlElement and XmlText.
 */
public abstract class XmlNode
{
    /**
     * The node type code: 1 = comment, 2 = element, 3 = text. Callers cast on this code.
     */
    public abstract int getType();
}
