package com.sap.xscript.core;

/**
 * Hexadecimal text of binary data, two digits per byte, e.g. {10, -1} is "0AFF". Output uses
 * upper-case digits; parse accepts both cases.
 */
public abstract class Base16Binary
{
    static public String format(byte[] data)
    {
        StringBuilder b = new StringBuilder(data.length * 2);
        for (byte x : data)
        {
            b.append(getIntAsChar((x >> 4) & 15));
            b.append(getIntAsChar(x & 15));
        }
        return b.toString();
    }

    /**
     * The value 0 to 15 of a hex digit, or -1 for any other char.
     */
    static public int getCharAsInt(char c)
    {
        if (c >= '0' && c <= '9')
            return c - '0';
        if (c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        if (c >= 'a' && c <= 'f')
            return c - 'a' + 10;
        return -1;
    }

    /**
     * The upper-case digit of a value from 0 to 15.
     */
    static public char getIntAsChar(int value)
    {
        return "0123456789ABCDEF".charAt(value);
    }

    /**
     * Text of odd length or with a char that is not a hex digit is a FormatException.
     */
    static public byte[] parse(String text)
    {
        int n = text.length();
        if (n % 2 != 0)
            throw FormatException.badFormat("hexBinary", text);
        byte[] data = new byte[n / 2];
        for (int i = 0; i < n; i += 2)
        {
            int h1 = getCharAsInt(text.charAt(i));
            int h2 = getCharAsInt(text.charAt(i + 1));
            if (h1 == -1 || h2 == -1)
                throw FormatException.badFormat("hexBinary", text);
            data[i / 2] = (byte) (h1 * 16 + h2);
        }
        return data;
    }
}
