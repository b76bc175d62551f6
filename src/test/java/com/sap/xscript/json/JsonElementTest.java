package com.sap.xscript.json;

import static org.junit.Assert.*;

import org.junit.Test;

public class JsonElementTest {
    @Test
    public void parseFormatAndPrettyPrint() {
        JsonObject o = JsonElement.parseObject(
            " {\"b\" : [1, -2.5e3, true, false, null], \"a\":\"q\\\"\\\\\\/\\n\\u00e9\", \"c\": {\"d\": [[]]}}");
        assertEquals("q\"\\/\n\u00e9", o.getString("a"));
        JsonArray b = o.getArray("b");
        assertEquals("-2.5e3", ((JsonNumber) b.get(1)).getValue());
        assertTrue(((JsonBoolean) b.get(2)).getValue());
        assertNull(b.get(4));
        // keys come out sorted, strings escaped again
        String text = "{\"a\":\"q\\\"\\\\/\\n\u00e9\",\"b\":[1,-2.5e3,true,false,null],\"c\":{\"d\":[[]]}}";
        assertEquals(text, JsonElement.format(o));
        assertEquals(text, JsonElement.format(JsonElement.parse(text)));
        assertEquals("{\n  \"a\" : \"q\\\"\\\\/\\n\u00e9\",\n  \"b\" : [1, -2.5e3, true, false, null],\n"
            + "  \"c\" :\n  {\n    \"d\" :\n    [\n      []\n    ]\n  }\n}", JsonPretty.print(o));
    }

    @Test
    public void numbersAndEscapes() {
        // leading zeros are dropped, a minus zero kept
        assertEquals("[7,-0,-0.5,0e1,1E+2]", JsonElement.format(JsonElement.parseArray("[007, -0, -00.5, 0e1, 1E+2]")));
        // control chars and 127..159 are escaped as \\u, others pass through
        assertEquals("\"\\u0001\\u007F\\u009F\u00a0\\t\\b\\f\\r\"", JsonElement.format(JsonString.of("\u0001\u007f\u009f\u00a0\t\b\f\r")));
        assertEquals("null", JsonElement.format(null));
    }

    @Test
    public void badTextThrows() {
        String[][] cases = {
            {"[1 2]", "Expected ',', found 2."},
            {"{1:2}", "Expected string, found 1."},
            {"{\"a\" 1}", "Expected ':', found 1."},
            {"[1] 2", "Expected end of element, found 2."},
            {"[", "Expected element, found end of stream."},
            {"[}", "Expected element, found '}'."},
            {"{} x", "Expected token start character, found 'x'."},
            {"nul", "Expected 'null', found 'nul'."},
            {"fals", "Expected 'false', found 'fals'."},
            {"-x", "Expected number, found '-x'."},
            {"1.e", "Expected number, found '1.e'."},
            {"\"abc", "Unterminated string."},
            {"\"\\x\"", "Invalid string escape character: U+0078."},
            {"\"\\u12\"", "Unterminated unicode escape sequence."},
            {"\"\\u12g4\"", "Invalid hexadecimal digit: U+0067."},
            {"\"a\u0001\"", "Invalid string character: U+0001."},
        };
        for (String[] c : cases) {
            try {
                JsonElement.parse(c[0]);
                fail(c[0]);
            } catch (JsonException e) {
                assertEquals(c[0], c[1], e.getMessage());
            }
        }
    }
}
