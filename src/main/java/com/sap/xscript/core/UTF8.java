/*
 * Converts both ways with the fixed UTF-8 charset, not the platform default.
 */
package com.sap.xscript.core;

import java.nio.charset.StandardCharsets;

/**
 * Conversion between strings and their UTF-8 bytes.
 */
public abstract class UTF8
{
    static public byte[] toBinary(String text)
    {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    static public String toString(byte[] data)
    {
        // Malformed byte sequences decode to replacement chars rather than throwing.
        return new String(data, StandardCharsets.UTF_8);
    }
}
