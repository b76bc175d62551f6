/*
 * Tests the DataFormat constants, which map to lower-case names and to UTF-8 media types and
 * reject unknown codes, and the DataVersion text conversion.
 */
package com.sap.xscript.data;

import static org.junit.Assert.*;

import com.sap.xscript.core.UndefinedException;
import org.junit.Test;

public class DataFormatTest
{
    @Test
    public void namesAndMediaTypes()
    {
        int[] formats = { DataFormat.ATOM, DataFormat.JSON, DataFormat.HTML, DataFormat.TEXT, DataFormat.XML };
        String[] names = { "atom", "json", "html", "text", "xml" };
        String[] types = { "application/atom+xml", "application/json", "text/html", "text/plain", "application/xml" };
        for (int i = 0; i < formats.length; i++)
        {
            assertEquals(names[i], DataFormat.getName(formats[i]));
            // Every media type gets ";charset=utf-8" appended.
            assertEquals(types[i] + ";charset=utf-8", DataFormat.mediaType(formats[i]));
        }
        // The values 0 and 6 name no format, so mediaType throws UndefinedException.
        for (int bad : new int[] { 0, 6 })
        {
            try
            {
                DataFormat.mediaType(bad);
                fail();
            }
            catch (UndefinedException expected) { }
        }
    }

    @Test
    public void versionFormatAndParse()
    {
        assertEquals("2.0", DataVersion.format(DataVersion.ODATA_V2));
        assertEquals("4.0", DataVersion.format(DataVersion.ODATA_V4));
        assertEquals(DataVersion.ODATA_V3, DataVersion.parse("3.0"));
        // Version codes are the version number times 100: "4.01" gives 401, and V2 formats as
        // "2.0".
        assertEquals(401, DataVersion.parse("4.01"));
    }
}
