package com.sap.xscript.core;

public abstract class CharFunction
{
    /**
     * True for the ASCII digits '0' to '9' only.
     */
    static public boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    /**
     * True for '0' to '9', 'a' to 'f' and 'A' to 'F'.
     */
    static public boolean isHexDigit(char c)
    {
        return Base16Binary.getCharAsInt(c) != -1;
    }

    static public String toString(char c)
    {
        return String.valueOf(c);
    }

    /**
     * The Unicode notation of the char, e.g. "U+000A" for a line feed.
     */
    static public String unicodePlus(char c)
    {
        StringBuilder b = new StringBuilder(6);
        b.append("U+");
        for (int shift = 12; shift >= 0; shift -= 4)
            b.append(Base16Binary.getIntAsChar((c >> shift) & 15));
        return b.toString();
    }
}
