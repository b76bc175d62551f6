package com.sap.xscript.json;

/**
 * A number literal token, holding the number text as read, e.g. "-12.5e3".
 */
public class JsonNumberToken extends JsonToken  {

    private JsonNumberToken(String value)  {
        super();
        this.value_ = value;
    }

    /**
     * @return JsonToken.NUMBER_VALUE.
     */
    @Override
    public int getType()  {
        return JsonToken.NUMBER_VALUE;
    }

    /**
     * The number text.
     * @return The text.
     */
    public String getValue()  {
        return this.value_;
    }

    /**
     * Factory for a number token. The tokenizer has already checked the text.
     * @return The new token.
     */
    public static JsonNumberToken of(String value)  {
        return new JsonNumberToken(value);
    }

    @Override
    public String toString()  {
        return this.value_;
    }
    private String value_;

    /**
     * Shared tokens for the one-digit numbers, reused by the tokenizer.
     */
    public static final JsonNumberToken ZERO = JsonNumberToken.of("0");

    public static final JsonNumberToken ONE = JsonNumberToken.of("1");

    public static final JsonNumberToken TWO = JsonNumberToken.of("2");

    public static final JsonNumberToken THREE = JsonNumberToken.of("3");

    public static final JsonNumberToken FOUR = JsonNumberToken.of("4");

    public static final JsonNumberToken FIVE = JsonNumberToken.of("5");

    public static final JsonNumberToken SIX = JsonNumberToken.of("6");

    public static final JsonNumberToken SEVEN = JsonNumberToken.of("7");

    public static final JsonNumberToken EIGHT = JsonNumberToken.of("8");

    public static final JsonNumberToken NINE = JsonNumberToken.of("9");

} // end of class JsonNumberToken
