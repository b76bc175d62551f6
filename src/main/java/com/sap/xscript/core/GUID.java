package com.sap.xscript.core;

import java.util.UUID;

/**
 * A 128-bit globally unique identifier. Its text is 32 hex digits, written either plain
 * (toString32) or in the 8-4-4-4-12 form with dashes (toString36); its binary form is the 16
 * bytes in the order of the text.
 */
public class GUID
{
    private final UUID value;

    private GUID(UUID value)
    {
        this.value = value;
    }

    /**
     * Accepts both the 32-char and the 36-char forms, in either case; other text is a
     * FormatException.
     */
    static public GUID fromString(String text)
    {
        String s = text;
        if (s.length() == 32)
            s = s.substring(0, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16) + "-" + s.substring(16, 20) + "-" + s.substring(20);
        if (s.length() != 36)
            throw FormatException.badFormat("GUID", text);
        for (int i = 0; i < 36; i++)
        {
            char c = s.charAt(i);
            boolean ok = (i == 8 || i == 13 || i == 18 || i == 23) ? c == '-' : CharFunction.isHexDigit(c);
            if (!ok)
                throw FormatException.badFormat("GUID", text);
        }
        return new GUID(UUID.fromString(s));
    }

    static public GUID newRandom()
    {
        return new GUID(UUID.randomUUID());
    }

    public byte[] toBinary()
    {
        byte[] data = new byte[16];
        long high = value.getMostSignificantBits();
        long low = value.getLeastSignificantBits();
        for (int i = 0; i < 8; i++)
        {
            data[i] = (byte) (high >>> (56 - 8 * i));
            data[8 + i] = (byte) (low >>> (56 - 8 * i));
        }
        return data;
    }

    /**
     * 32 lower-case hex digits, no dashes.
     */
    public String toString32()
    {
        return value.toString().replace("-", "");
    }

    /**
     * 36 chars, lower-case, e.g. "123e4567-e89b-12d3-a456-426614174000".
     */
    public String toString36()
    {
        return value.toString();
    }

    @Override
    public String toString()
    {
        return toString36();
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof GUID && value.equals(((GUID) other).value);
    }

    @Override
    public int hashCode()
    {
        return value.hashCode();
    }
}
