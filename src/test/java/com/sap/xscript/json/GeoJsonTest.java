/*
 * Round-trips GeoJSON text through GeoJson.parse and GeoJson.format for every geography and
 * geometry kind and for both collection kinds. It then checks coordinate reference systems and the
 * exact messages for mismatched input. Parsing takes the target DataType, so the same text becomes
 * a geography or a geometry value depending on the code passed. The expected texts are written
 * exactly as format emits them, with keys sorted, so the round trips compare plain strings.
 */
package com.sap.xscript.json;

import static org.junit.Assert.*;

import com.sap.xscript.data.*;

import org.junit.Test;

public class GeoJsonTest {
    /**
     * This point is reused inside the collections and in the error cases.
     */
    private static final String POINT = "{\"coordinates\":[1.5,-2.0],\"type\":\"Point\"}";

    @Test
    public void writesAndReadsEachKind() {
        String[] texts = {
            POINT,
            "{\"coordinates\":[[1.0,2.0],[3.0,4.5]],\"type\":\"MultiPoint\"}",
            "{\"coordinates\":[[1.0,2.0],[3.0,4.5]],\"type\":\"LineString\"}",
            "{\"coordinates\":[[[1.0,2.0],[3.0,4.0]],[[5.0,6.0],[7.0,8.0]]],\"type\":\"MultiLineString\"}",
            "{\"coordinates\":[[[0,0],[1.0,0],[1.0,1.0],[0,0]]],\"type\":\"Polygon\"}",
            "{\"coordinates\":[[[[0,0],[1.0,0],[1.0,1.0],[0,0]]],[[[2.0,2.0],[3.0,2.0],[3.0,3.0],[2.0,2.0]]]],\"type\":\"MultiPolygon\"}",
        };
        // geography codes are 32.., geometry codes 42.., in the order above
        for (int family : new int[] {32, 42}) {
            for (int i = 0; i < texts.length; i++) {
                // With family 32 and index 2, code 34 reads the LineString text as a geography
                // line string.
                DataValue v = GeoJson.parse(texts[i], DataType.forCode(family + i));
                assertEquals(family + i, v.getDataType().getCode());
                // Zero coordinates come back as 0 and the others with a fraction such as 1.0, so
                // each text must match format's output exactly.
                assertEquals(texts[i], GeoJson.format(v));
            }
        }
        // texts[2] is the LineString, which is why the member at index 1 is a GeographyLineString.
        String geographies = "{\"geographies\":[" + POINT + "," + texts[2] + "],\"type\":\"GeographyCollection\"}";
        GeographyCollection gc = (GeographyCollection) GeoJson.parse(geographies, DataType.forCode(DataType.GEOGRAPHY_COLLECTION));
        assertEquals(2, gc.getGeographies().length());
        assertTrue(gc.getGeographies().get(1) instanceof GeographyLineString);
        assertEquals(geographies, GeoJson.format(gc));
        String geometries = "{\"geometries\":[" + POINT + "],\"type\":\"GeometryCollection\"}";
        assertEquals(geometries, GeoJson.format(GeoJson.parse(geometries, DataType.forCode(DataType.GEOMETRY_COLLECTION))));
    }

    @Test
    public void referenceSystemsAndMismatches() {
        // defaults (4326 geography, 0 geometry) write no crs; others write and read back an EPSG name
        GeographyPoint p = (GeographyPoint) GeoJson.parse(POINT, DataType.forCode(DataType.GEOGRAPHY_POINT));
        assertEquals(4326, p.getSrsCode());
        assertEquals(0, ((GeometryValue) GeoJson.parse(POINT, DataType.forCode(DataType.GEOMETRY_POINT))).getSrsCode());
        // A code other than the default, so format must now write a crs.
        p.setSrsCode(1234);
        String text = GeoJson.format(p);
        // The crs sits between coordinates and type by key order, with the name "EPSG:" followed
        // by the code.
        assertEquals("{\"coordinates\":[1.5,-2.0],\"crs\":{\"properties\":{\"name\":\"EPSG:1234\"},\"type\":\"name\"},\"type\":\"Point\"}", text);
        assertEquals(1234, ((GeographyValue) GeoJson.parse(text, DataType.forCode(DataType.GEOGRAPHY_POINT))).getSrsCode());
        String[][] bad = {
            {POINT, "GeoJson.parse: expected type = GeographyLineString, found type = Point."},
            {"{\"geometries\":[],\"type\":\"GeometryCollection\"}", "GeoJson.parse: expected type = GeographyCollection, found type = GeometryCollection."},
            {"{\"coordinates\":[1.0,2.0],\"crs\":{\"type\":\"link\"},\"type\":\"Point\"}", "Expected crs type = \"name\", found crs type = \"link\"."},
            {"{\"coordinates\":[1.0,2.0],\"crs\":{\"properties\":{\"name\":\"X:1\"},\"type\":\"name\"},\"type\":\"Point\"}",
                "Expected crs name with EPSG legacy identifier, found \"X:1\"."},
        };
        // Target types in the same order as the bad cases: a Point read as a line string, a
        // geometry collection read as a geography collection, and two points with an unusable crs.
        int[] types = {DataType.GEOGRAPHY_LINE_STRING, DataType.GEOGRAPHY_COLLECTION, DataType.GEOGRAPHY_POINT, DataType.GEOGRAPHY_POINT};
        for (int i = 0; i < bad.length; i++) {
            try {
                GeoJson.parse(bad[i][0], DataType.forCode(types[i]));
                fail(bad[i][0]);
            } catch (JsonException e) {
                assertEquals(bad[i][1], e.getMessage());
            }
        }
        try {
            // formatObject takes only spatial values; an int throws with its type name.
            GeoJson.formatObject(IntValue.of(1));
            fail();
        } catch (JsonException e) {
            assertEquals("GeoJson.format: unexpected type = int.", e.getMessage());
        }
    }
}
