package com.sap.xscript.xml;

/** XML attribute */
public class XmlAttribute
{
    /**
     * Name, local name and value start empty, while namespace URI and prefix stay null, so a new
     * attribute has no prefix.
     */
    public XmlAttribute()
    {
        name_ = "";
        localName_ = "";
        value_ = "";
    }

    /** Convenience fluent interface for setting the value of this attribute */
    public XmlAttribute andValue(String value)
    {
        // The value is stored as given, with no null check here.
        setValue(value);

        return this;
    }

    public String getLocalName()
    {
        return localName_;
    }

    public String getName()
    {
        return name_;
    }

    public String getNamespaceURI()
    {
        return namespaceURI_;
    }

    /** Returns the prefix of this attribute, or null if it has none. */
    public String getPrefix()
    {
        return prefix_;
    }

    public String getValue()
    {
        return value_;
    }

    /** Returns true if the attribute has a prefix (see {@link #getPrefix}) */
    public boolean hasPrefix()
    {
        // Only null means no prefix, so an empty prefix string counts as present.
        return getPrefix() != null;
    }

    public void setLocalName(String value)
    {
        localName_ = value;
    }

    public void setName(String value)
    {
        name_ = value;
    }

    public void setNamespaceURI(String value)
    {
        namespaceURI_ = value;
    }

    public void setPrefix(String value)
    {
        prefix_ = value;
    }

    public void setValue(String value)
    {
        value_ = value;
    }

    /** Returns an attribute node with the specified name. */
    public static XmlAttribute withName(String name)
    {
        return withQName(XmlName.parse(name));
    }

    /** Returns an attribute node with the specified qualified name. */
    public static XmlAttribute withQName(XmlName name)
    {
        // Namespace URI and value are left unset: the URI stays null and the value stays empty.
        return create(name.getFullName(), name.getLocalName(), name.getPrefix());
    }

    private static XmlAttribute create(String name, String localName, String prefix)
    {
        XmlAttribute x = new XmlAttribute();
        x.setName(name);
        x.setLocalName(localName);
        x.setPrefix(prefix);
        return x;
    }

    private String name_;
    private String localName_;
    private String namespaceURI_;
    private String prefix_;
    private String value_;
}
