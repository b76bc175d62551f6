/*
 * Tests round trips between geography and geometry values and their GML form inside a d:g element,
 * and the errors that malformed GML raises. Values are written by AtomValue.fromValue into a new
 * element and read back by AtomValue.getValue, with a data context built on an empty CSDL
 * document. The first test covers seven kinds in both families at two versions and compares both
 * the JSON text and DataEquality. The second checks srsName handling, coordinate order and the
 * messages of AtomException.
 */
package com.sap.xscript.atom;

import static org.junit.Assert.*;

import com.sap.xscript.csdl.CsdlDocument;
import com.sap.xscript.data.*;
import com.sap.xscript.xml.XmlElement;
import org.junit.Test;

public class GeoAtomTest
{
    private static final String POINT = "{\"coordinates\":[1.5,-2.0],\"type\":\"Point\"}";
    private static final String LINE = "{\"coordinates\":[[1.0,2.0],[3.0,4.5]],\"type\":\"LineString\"}";

    /**
     * Only the version differs between contexts, so the write version is the one setting under
     * test.
     */
    private static DataContext context(int version)
    {
        return new DataContext(new CsdlDocument()).withVersion(version);
    }

    /** The GML text of a value inside a d:g element. */
    private static String write(DataValue value, int version)
    {
        // The d:g wrapper holds the m:type attribute and the GML child that fromValue adds; its
        // string form is what read parses back.
        XmlElement element = XmlElement.withName("d:g");
        AtomValue.fromValue(element, value, context(version));
        return element.toString();
    }

    private static DataValue read(String text, int typeCode)
    {
        // Reading always uses version 400, so text written at version 200 must still parse under
        // 400.
        return AtomValue.getValue(XmlElement.parse(text), DataType.forCode(typeCode), context(400));
    }

    private static String gml(String type, String srsName, String body)
    {
        // Every body built here sits in a g:Point element with srsName on that element, so this
        // helper fits point cases only.
        return "<d:g m:type=\"" + type + "\"><g:Point g:srsName=\"" + srsName + "\">" + body + "</g:Point></d:g>";
    }

    @Test
    public void writesAndReadsEachKind()
    {
        String[] texts = {
            POINT,
            "{\"coordinates\":[[1.0,2.0],[3.0,4.5]],\"type\":\"MultiPoint\"}",
            LINE,
            "{\"coordinates\":[[[1.0,2.0],[3.0,4.0]],[[5.0,6.0],[7.0,8.0]]],\"type\":\"MultiLineString\"}",
            "{\"coordinates\":[[[0,0],[1.0,0],[1.0,1.0],[0,0]],[[0.1,0.1],[0.2,0.1],[0.2,0.2],[0.1,0.1]]],\"type\":\"Polygon\"}",
            "{\"coordinates\":[[[[0,0],[1.0,0],[1.0,1.0],[0,0]]],[[[2.0,2.0],[3.0,2.0],[3.0,3.0],[2.0,2.0]]]],\"type\":\"MultiPolygon\"}",
            "{\"geographies\":[" + POINT + ",{\"geographies\":[" + LINE + "],\"type\":\"GeographyCollection\"}],\"type\":\"GeographyCollection\"}",
        };
        // geography codes are 32.., geometry codes 42.., in the order above
        for (int version : new int[] { 400, 200 })
        {
            // Type codes are family plus index, e.g. 32 + 2 gives the geography LineString code
            // and 42 + 2 the geometry one.
            for (int family : new int[] { 32, 42 })
            {
                for (int i = 0; i < texts.length; i++)
                {
                    // The geometry input comes from the geography text with both the type word and
                    // the collection key renamed.
                    DataValue v = family == 32 ? GeographyValue.parseAny(texts[i], DataType.forCode(family + i))
                        : GeometryValue.parseAny(texts[i].replace("Geography", "Geometry").replace("geographies", "geometries"), DataType.forCode(family + i));
                    String text = write(v, version);
                    DataValue back = read(text, family + i);
                    // The GML text is the failure message, so a broken case shows what was
                    // written.
                    assertEquals(text, v.toString(), back.toString());
                    // toString compares the JSON form, while DataEquality compares the values
                    // themselves.
                    assertTrue(text, DataEquality.singleton.equal(v, back));
                }
            }
        }
        // The point [1.5,-2.0] is written as pos "-2.0 1.5": the second coordinate comes first in
        // GML, and the default srsName ends in 4326.
        assertEquals(gml("GeographyPoint", "http://www.opengis.net/def/crs/EPSG/0/4326", "<g:pos>-2.0 1.5</g:pos>"),
            write(GeographyValue.parseAny(POINT, DataType.forCode(DataType.GEOGRAPHY_POINT)), 400));
    }

    @Test
    public void referenceSystemsFormsAndMismatches()
    {
        // The code is the trailing digits of srsName, and the name is written back as read.
        String custom = gml("Edm.GeographyPoint", "urn:ogc:def:crs:EPSG::1234", "<g:pos>1 2</g:pos>");
        GeographyPoint p = (GeographyPoint)read(custom, DataType.GEOGRAPHY_POINT);
        assertEquals(1234, p.getSrsCode());
        // The written type drops the Edm. prefix, and the integer coordinates come back as
        // doubles.
        assertEquals(gml("GeographyPoint", "urn:ogc:def:crs:EPSG::1234", "<g:pos>1.0 2.0</g:pos>"), write(p, 400));
        // A bare number as srsName yields that number as the code.
        assertEquals(4326, ((GeographyValue)read(gml("GeographyPoint", "4326", "<g:pos>1 2</g:pos>"), DataType.GEOGRAPHY_POINT)).getSrsCode());
        // Latitude comes first; coordinates with commas serve as well; the generic geography type takes any kind.
        DataValue generic = read(gml("GeographyPoint", "4326", "<g:coordinates>1,2</g:coordinates>"), DataType.GEOGRAPHY_VALUE);
        // Commas "1,2" read as latitude 1 and longitude 2, so the JSON coordinates are [2.0,1.0].
        assertEquals("{\"coordinates\":[2.0,1.0],\"type\":\"Point\"}", generic.toString());

        // Each row pairs bad input with a message prefix; the prefix check lets messages go on
        // after it.
        String[][] bad = {
            { gml("GeometryPoint", "0", "<g:pos>1 2</g:pos>"), "GeoAtom.parse: expected type = GeographyPoint, found type = GeometryPoint" },
            { gml("GeographyPoint", "EPSG:x", "<g:pos>1 2</g:pos>"), "Invalid srsName (cannot determine srsCode): <g:Point g:srsName=\"EPSG:x\"><g:pos>1 2</g:pos></g:Point>" },
            { gml("GeographyPoint", "4326", "<g:pos>1 2 3</g:pos>"), "Cannot parse coordinates from GML element: " },
            { "<d:g m:type=\"GeographyLineString\"><g:LineString><g:posList>1 2 3</g:posList></g:LineString></d:g>",
                "Cannot parse coordinates from GML element: <g:posList>1 2 3</g:posList>" },
            { "<d:g m:type=\"GeographyPolygon\"><g:Polygon/></d:g>", "Cannot parse coordinates from GML element: " },
            { "<d:g/>", "Missing required attribute 'type' in element 'd:g'" },
        };
        // Codes line up with the rows of bad by index: the expected type for each read.
        int[] codes = { DataType.GEOGRAPHY_POINT, DataType.GEOGRAPHY_POINT, DataType.GEOGRAPHY_POINT, DataType.GEOGRAPHY_LINE_STRING,
            DataType.GEOGRAPHY_POLYGON, DataType.GEOGRAPHY_POINT };
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                read(bad[i][0], codes[i]);
                fail(bad[i][0]);
            }
            catch (AtomException e)
            {
                assertTrue(e.getMessage(), e.getMessage().startsWith(bad[i][1]));
            }
        }
        try
        {
            // A plain integer has no GML form, so format throws and names the type as int.
            GeoAtom.format(XmlElement.withName("d:g"), IntValue.of(1));
            fail();
        }
        catch (AtomException e)
        {
            assertEquals("GeoAtom.format: unexpected type = int", e.getMessage());
        }
    }
}
