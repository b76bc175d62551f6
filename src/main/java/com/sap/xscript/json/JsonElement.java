/*
 * Base type for parsed JSON values, with the integer type codes that subclasses return from
 * getType. Static entry points parse text into one element and format elements back to text.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.NullableObject;

@SuppressWarnings("all")
public abstract class JsonElement {
    public static final int TYPE_ARRAY = 4;
    public static final int TYPE_BOOLEAN = 1;
    public static final int TYPE_NUMBER = 2;
    public static final int TYPE_OBJECT = 5;
    public static final int TYPE_STRING = 3;

    public static String format(final JsonElement element) {
        return NullableObject.toString(element);
    }

    /**
     * Parses exactly one element and rejects any token other than the end of the stream after it.
     * For example, "[1] 2" fails at the 2.
     */
    public static JsonElement parse(final String text) {
        JsonTokenStream tokens = JsonTokenStream.fromString(text);
        JsonElementStream elements = JsonElementStream.fromTokens(tokens);
        JsonElement element = elements.readElement();
        JsonToken token = tokens.read();
        // anything following the element is an error
        if (token.getType() != JsonToken.END_STREAM) {
            token.throwExpected("end of element");
        }
        return element;
    }

    public static JsonArray parseArray(final String text) {
        return Any_as_xscript_json_JsonArray.cast(parse(text));
    }

    public static JsonObject parseObject(final String text) {
        return Any_as_xscript_json_JsonObject.cast(parse(text));
    }

    public abstract int getType();

    public abstract String toString();
}
