package com.sap.xscript.xml;

import com.sap.xscript.core.CharBuffer;

/**
 * An XML document: the root element and, for a parsed document, the xml declaration that came
 * before it (the whole "<?xml ...?>" text, or null when there was none).
 */
public class XmlDocument
{
    private String declaration_;

    private XmlElement rootElement_;

    public String getDeclaration()
    {
        return this.declaration_;
    }

    public void setDeclaration(String value)
    {
        this.declaration_ = value;
    }

    public XmlElement getRootElement()
    {
        return this.rootElement_;
    }

    public void setRootElement(XmlElement value)
    {
        this.rootElement_ = value;
    }

    /**
     * The declaration, if any, followed by the root element in compact form.
     */
    @Override
    public String toString()
    {
        CharBuffer buffer = new CharBuffer();
        if (this.declaration_ != null)
        {
            buffer.append(this.declaration_);
        }
        this.getRootElement().appendTo(buffer);
        return buffer.toString();
    }
}
