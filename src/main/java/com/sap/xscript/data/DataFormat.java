/*
 * Maps the five integer format codes to lowercase names and UTF-8 media types, and picks a code
 * from an HTTP Accept header by case-insensitive substring search. Unknown codes make getName and
 * mediaType throw UndefinedException through bad, and unexpected reports a known code that a
 * caller cannot handle.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UndefinedException;
import com.sap.xscript.core.UnexpectedException;

public abstract class DataFormat
{
    public static final int ATOM = 1;
    public static final int HTML = 3;
    public static final int JSON = 2;
    public static final int TEXT = 4;
    public static final int XML = 5;

    /**
     * Always throws and never returns; the declared return type lets callers write throw
     * bad(format), so the compiler treats the end of the calling method as unreachable.
     */
    static UndefinedException bad(int format)
    {
        {
            throw UndefinedException.withMessage(CharBuffer.append2("Bad format: ", IntFunction.toString(format)));
        }
    }

    public static String getName(int format)
    {
        switch (format)
        {
        case DataFormat.ATOM:
            return "atom";
        case DataFormat.JSON:
            return "json";
        case DataFormat.HTML:
            return "html";
        case DataFormat.TEXT:
            return "text";
        case DataFormat.XML:
            return "xml";
        }
        throw bad(format);
    }

    public static String mediaType(int format)
    {
        switch (format)
        {
        case DataFormat.ATOM:
            return "application/atom+xml;charset=utf-8";
        case DataFormat.JSON:
            return "application/json;charset=utf-8";
        case DataFormat.HTML:
            return "text/html;charset=utf-8";
        case DataFormat.TEXT:
            return "text/plain;charset=utf-8";
        case DataFormat.XML:
            return "application/xml;charset=utf-8";
        }
        throw bad(format);
    }

    /**
     * Falls back to JSON when the header is null or names no known format.
     */
    static int parseAccept(String acceptHeader)
    {
        return parseAccept(acceptHeader, DataFormat.JSON);
    }

    static int parseAccept(String acceptHeader, int defaultFormat)
    {
        if (acceptHeader != null)
        {
            String lowerAccept = StringFunction.toLowerCase(acceptHeader);
            if (StringFunction.indexOf(lowerAccept, "json") != -1)
            {
                defaultFormat = DataFormat.JSON;
            }
            else if (StringFunction.indexOf(lowerAccept, "atom") != -1)
            {
                defaultFormat = DataFormat.ATOM;
            }
            else if (StringFunction.indexOf(lowerAccept, "html") != -1)
            {
                defaultFormat = DataFormat.HTML;
            }
            else if (StringFunction.indexOf(lowerAccept, "xml") != -1)
            {
                defaultFormat = DataFormat.XML;
            }
            else if (StringFunction.indexOf(lowerAccept, "text") != -1)
            {
                defaultFormat = DataFormat.TEXT;
            }
        }
        return defaultFormat;
    }

    /**
     * Like bad, it always throws; for a code outside the five constants, getName throws
     * UndefinedException before the UnexpectedException is built.
     */
    static UnexpectedException unexpected(int format)
    {
        {
            throw UnexpectedException.withMessage(CharBuffer.append2("Unexpected format: ", DataFormat.getName(format)));
        }
    }
}
