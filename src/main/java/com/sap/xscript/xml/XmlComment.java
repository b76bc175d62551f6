/*
 * Models an XML comment as an XmlNode that holds only its text and reports type code 1. withText
 * builds a comment by creating an empty one and then setting its text.
 */
package com.sap.xscript.xml;

/** XML comment */
public class XmlComment extends XmlNode
{
    public XmlComment()
    {
        // Text starts empty rather than null, so getText returns null only after setText(null).
        text_ = "";
    }

    public String getText()
    {
        return text_;
    }

    @Override
    public int getType()
    {
        return 1;
    }

    public void setText(String value)
    {
        text_ = value;
    }

    /** Returns a comment node with the specified text. */
    public static XmlComment withText(String text)
    {
        return create(text);
    }

    private static XmlComment create(String text)
    {
        XmlComment x = new XmlComment();
        x.setText(text);
        return x;
    }

    private String text_;
}
