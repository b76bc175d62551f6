/*
 * Holds a qualified XML name as an optional prefix, a local name and the full "prefix:local" form.
 * parse splits a string at its first colon and keeps the original string as the full name. When no
 * full name has been set, getFullName builds it from the prefix and local name and caches the
 * result.
 */
package com.sap.xscript.xml;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.NullableString;
import com.sap.xscript.core.StringFunction;

public class XmlName
{
    //---------------------------------------------------------------------------

    private String localName_ = "";
    
    public String getLocalName()
    {
        return this.localName_;
    }

    public void setLocalName(String value)
    {
        this.localName_ = value;
    }

    
    //---------------------------------------------------------------------------

    private String full;
    
    public String getFullName()
    {
        // The cached value is not cleared by setPrefix or setLocalName, so changing a part after
        // the first call leaves the old full name in place.
        String qn = this.full;
        if (qn == null)
        {
            String prefix = this.getPrefix();
            if (prefix == null)
            {
                qn = this.getLocalName();
            }
            else
            {
                qn = CharBuffer.append3(prefix, ":", this.getLocalName());
            }
            this.full = qn;
        }
        
        return NullableString.getValue(qn);
    }

    /**
     * The value is not checked against the prefix or local name; setting null makes the next
     * getFullName rebuild it from the parts.
     */
    public void setFullName(String value)
    {
        this.full = value;
    }


    //---------------------------------------------------------------------------

    private String prefix_;
    
    public String getPrefix()
    {
        return this.prefix_;
    }

    public void setPrefix(String value)
    {
        this.prefix_ = value;
    }
    
    
    //---------------------------------------------------------------------------

    public static XmlName parse(String qName)
    {
        int colon = StringFunction.indexOf(qName, ":");
        if (colon == -1)
        {
            // name has no prefix
            return XmlName._new1(qName, qName, null);
        }
        else
        {
            // Only the first colon splits: "a:b:c" gives prefix "a" and local name "b:c", and ":x"
            // gives prefix "" and local name "x".
            return XmlName._new1(StringFunction.substring(qName, colon + 1), qName, StringFunction.substring(qName, 0, colon));
        }
    }
    
    
    //---------------------------------------------------------------------------

    private static XmlName _new1(String localName, String fullName, String prefix)
    {
        XmlName x = new XmlName();
        x.setLocalName(localName);
        x.setFullName(fullName);
        x.setPrefix(prefix);
        return x;
    }

    
    //---------------------------------------------------------------------------

    @Override
    public String toString()
    {
        return this.getFullName();
    }
    
}
