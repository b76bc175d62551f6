package com.sap.xscript.atom;

/**
 * A feed-level link read from an Atom feed, as returned by AtomDeltaStream.parseItem.
 */
public class AtomLink
{
    private int type_;

    private String url_;

    /**
     * 1 = delta link, 2 = next link, 3 = read (self) link.
     */
    public int getType()
    {
        return this.type_;
    }

    public void setType(int value)
    {
        this.type_ = value;
    }

    public String getUrl()
    {
        return this.url_;
    }

    public void setUrl(String value)
    {
        this.url_ = value;
    }
}
