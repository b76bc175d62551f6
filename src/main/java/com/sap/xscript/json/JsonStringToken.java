package com.sap.xscript.json;

/**
 * A string literal token, holding the string with its escapes already decoded.
 */
public class JsonStringToken extends JsonToken  {

    private JsonStringToken(String value)  {
        super();
        this.value_ = value;
    }

    /**
     * @return JsonToken.STRING_VALUE.
     */
    @Override
    public int getType()  {
        return JsonToken.STRING_VALUE;
    }

    /**
     * The decoded string value.
     * @return The value.
     */
    public String getValue()  {
        return this.value_;
    }

    /**
     * Factory for a string token.
     * @return The new token.
     */
    public static JsonStringToken of(String value)  {
        return new JsonStringToken(value);
    }

    /**
     * The value quoted and escaped again, as it would appear in JSON text.
     */
    @Override
    public String toString()  {
        JsonOutputStream output = JsonOutputStream.withBuffer();
        output.writeString(this.value_);
        return output.toString();
    }
    private String value_;

    /**
     * Shared token for "".
     */
    public static final JsonStringToken EMPTY = JsonStringToken.of("");

} // end of class JsonStringToken
