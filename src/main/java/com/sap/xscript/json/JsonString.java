package com.sap.xscript.json;

/**
 * A JSON string element.
 */
public class JsonString extends JsonElement  {

    /**
     * Package-private so JsonTickString can extend it. The value defaults to "".
     */
    JsonString()  {
        super();
        this.value_ = "";
    }

    /**
     * Internal constructor.
     * @return the constructed object.
     */
    private static JsonString create(String value)  {
        JsonString result;
        result = new JsonString();
        result.value_ = value;
        return result;
    }

    /**
     * @return JsonToken.STRING_VALUE.
     */
    @Override
    public int getType()  {
        // Shares code 3 with the token, which is how writeElement recognises strings.
        return JsonToken.STRING_VALUE;
    }

    /**
     * The string value for a Json token.
     * @return The string value.
     */
    public String getValue()  {
        return this.value_;
    }

    /**
     * For subclass jsonTickString.
     */
    boolean isTick()  {
        // writeElement uses this to print JsonTickString verbatim instead of escaping it.
        return false;
    }

    /**
     * Factory for a string element.
     * @return The new element.
     */
    public static JsonString of(String value)  {
        return JsonString.create(value);
    }

    /**
     * Serialize as a quoted string.
     * @return The serialized string.
     */
    @Override
    public String toString()  {
        JsonOutputStream output = JsonOutputStream.withBuffer();
        // Escapes through writeString, so the value comes back quoted and escaped.
        output.writeString(this.getValue());
        return output.toString();
    }

    /**
     * For subclass jsonTickString.
     */
    String unquoted()  {
        // Returns the raw value with no quotes or escapes.
        return this.getValue();
    }
    private String value_;

    /**
     * Basis empty string constant.
     */
    public static final JsonString empty = JsonString.create("");

} // end of class JsonString
