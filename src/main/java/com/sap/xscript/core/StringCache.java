package com.sap.xscript.core;

/**
 * Shared one-char strings: CHAR_VALUES[c] is the string of char c, for c from 0 to 255.
 */
public abstract class StringCache
{
    static public final String[] CHAR_VALUES = new String[256];

    static
    {
        for (int c = 0; c < 256; c++)
            CHAR_VALUES[c] = String.valueOf((char) c);
    }
}
