package com.sap.xscript.core;

import java.util.Base64;

/**
 * Base64 text of binary data (RFC 4648), in the standard alphabet (with '+' and '/') or the
 * URL-safe one (with '-' and '_').
 */
public abstract class Base64Binary
{
    /**
     * pad: end with '=' up to a multiple of four chars; safe: use the URL-safe alphabet. For
     * example {-5, -1} gives "+/8=" with (true, false) and "-_8" with (false, true).
     */
    static public String formatPadSafe(byte[] data, boolean pad, boolean safe)
    {
        Base64.Encoder encoder = safe ? Base64.getUrlEncoder() : Base64.getEncoder();
        if (!pad)
            encoder = encoder.withoutPadding();
        return encoder.encodeToString(data);
    }

    /**
     * Accepts either alphabet, with or without padding; any other char (line breaks included) is
     * a FormatException.
     */
    static public byte[] parse(String text)
    {
        try
        {
            return Base64.getDecoder().decode(text.replace('-', '+').replace('_', '/'));
        }
        catch (IllegalArgumentException e)
        {
            throw FormatException.badFormat("base64Binary", text);
        }
    }
}
