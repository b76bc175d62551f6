package com.sap.xscript.core;

/**
 * Static helpers on strings. Indexes are char positions as in java.lang.String; only slice takes
 * negative indexes (counted from the end, as in JavaScript).
 */
public abstract class StringFunction
{
    /**
     * The text after the last occurrence of separator, e.g. afterLast("a.b.C", ".") gives "C".
     * Text without the separator is returned whole.
     */
    static public String afterLast(String text, String separator)
    {
        int i = text.lastIndexOf(separator);
        return i == -1 ? text : text.substring(i + separator.length());
    }

    static public int compareTo(String left, String right)
    {
        return left.compareTo(right);
    }

    static public boolean endsWith(String text, String suffix)
    {
        return text.endsWith(suffix);
    }

    static public int hashCode(String text)
    {
        return text.hashCode();
    }

    static public boolean includes(String text, String part)
    {
        return text.indexOf(part) != -1;
    }

    static public int indexOf(String text, String part)
    {
        return text.indexOf(part);
    }

    static public int indexOf(String text, String part, int start)
    {
        return text.indexOf(part, start);
    }

    /**
     * The first position of any of the chars in anyOf, or -1.
     */
    static public int indexOfAny(String text, String anyOf)
    {
        int n = text.length();
        for (int i = 0; i < n; i++)
        {
            if (anyOf.indexOf(text.charAt(i)) != -1)
                return i;
        }
        return -1;
    }

    static public int lastIndexOf(String text, String part)
    {
        return text.lastIndexOf(part);
    }

    /**
     * Adds spaces on the right up to the given length; longer text is kept as it is.
     */
    static public String padRight(String text, int length)
    {
        int n = text.length();
        if (n >= length)
            return text;
        StringBuilder b = new StringBuilder(length);
        b.append(text);
        for (int i = n; i < length; i++)
            b.append(' ');
        return b.toString();
    }

    /**
     * Decodes each %XX escape to a byte; the bytes are read as UTF-8. A '%' not followed by two hex
     * digits is kept, and '+' stays '+'.
     */
    static public String percentDecode(String text)
    {
        if (text.indexOf('%') == -1)
            return text;
        byte[] in = UTF8.toBinary(text);
        byte[] out = new byte[in.length];
        int n = 0;
        for (int i = 0; i < in.length; i++)
        {
            byte b = in[i];
            if (b == '%' && i + 2 < in.length)
            {
                int h1 = Base16Binary.getCharAsInt((char) in[i + 1]);
                int h2 = Base16Binary.getCharAsInt((char) in[i + 2]);
                if (h1 != -1 && h2 != -1)
                {
                    b = (byte) (h1 * 16 + h2);
                    i += 2;
                }
            }
            out[n++] = b;
        }
        return new String(out, 0, n, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Encodes text for a URL part: the UTF-8 bytes of every char other than A-Z a-z 0-9 and
     * - _ . ! ~ * ' ( ) become %XX (upper-case hex), e.g. "a b/c" gives "a%20b%2Fc".
     */
    static public String percentEncode(String text)
    {
        byte[] bytes = UTF8.toBinary(text);
        StringBuilder b = new StringBuilder(bytes.length);
        for (byte x : bytes)
        {
            char c = (char) x;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-_.!~*'()".indexOf(c) != -1)
                b.append(c);
            else
            {
                int u = x & 255;
                b.append('%');
                b.append(Base16Binary.getIntAsChar(u / 16));
                b.append(Base16Binary.getIntAsChar(u % 16));
            }
        }
        return b.toString();
    }

    /**
     * The text without the given prefix, or the text itself if it does not start with it.
     */
    static public String removePrefix(String text, String prefix)
    {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    static public String repeat(String text, int count)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++)
            b.append(text);
        return b.toString();
    }

    /**
     * Replaces every occurrence of the literal text oldText (no patterns).
     */
    static public String replace(String text, String oldText, String newText)
    {
        return text.replace(oldText, newText);
    }

    /**
     * Replaces every occurrence of the literal text oldText (no patterns), as replace does.
     */
    static public String replaceAll(String text, String oldText, String newText)
    {
        return text.replace(oldText, newText);
    }

    static public String slice(String text, int start)
    {
        return slice(text, start, text.length());
    }

    /**
     * Like JavaScript slice: a negative index counts from the end, e.g. slice("/Date(1)/", 6, -2)
     * gives "1"; indexes are clamped to the text, and an end before the start gives "".
     */
    static public String slice(String text, int start, int end)
    {
        int n = text.length();
        int s = start < 0 ? Math.max(0, n + start) : Math.min(start, n);
        int e = end < 0 ? Math.max(0, n + end) : Math.min(end, n);
        return s < e ? text.substring(s, e) : "";
    }

    static public boolean startsWith(String text, String prefix)
    {
        return text.startsWith(prefix);
    }

    static public boolean startsWith(String text, String prefix, int offset)
    {
        return text.startsWith(prefix, offset);
    }

    static public String substring(String text, int start)
    {
        return text.substring(start);
    }

    static public String substring(String text, int start, int end)
    {
        return text.substring(start, end);
    }

    /**
     * The UTF-8 bytes of the text.
     */
    static public byte[] toBinary(String text)
    {
        return UTF8.toBinary(text);
    }

    /**
     * The only char of a one-char text; any other length is a FormatException.
     */
    static public char toChar(String text)
    {
        if (text.length() != 1)
            throw FormatException.badFormat("char", text);
        return text.charAt(0);
    }

    /**
     * The text as a JSON string literal in double quotes. Quote and backslash are escaped, and so
     * are chars 0 to 31 and 127 to 159 (b f n r t escapes where they exist, else u and four
     * upper-case hex digits).
     */
    static public String toJSON(String text)
    {
        int n = text.length();
        StringBuilder b = new StringBuilder(n + 2);
        b.append('"');
        for (int i = 0; i < n; i++)
        {
            char c = text.charAt(i);
            if (c == '"' || c == '\\')
                b.append('\\').append(c);
            else if (c >= 32 && c < 127 || c > 159)
                b.append(c);
            else if (c == '\b')
                b.append("\\b");
            else if (c == '\f')
                b.append("\\f");
            else if (c == '\n')
                b.append("\\n");
            else if (c == '\r')
                b.append("\\r");
            else if (c == '\t')
                b.append("\\t");
            else
            {
                b.append("\\u");
                for (int shift = 12; shift >= 0; shift -= 4)
                    b.append(Base16Binary.getIntAsChar((c >> shift) & 15));
            }
        }
        b.append('"');
        return b.toString();
    }

    static public String toLowerCase(String text)
    {
        return text.toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Removes leading and trailing chars up to and including space, as String.trim does.
     */
    static public String trim(String text)
    {
        return text.trim();
    }
}
