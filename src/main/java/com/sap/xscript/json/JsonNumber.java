package com.sap.xscript.json;

/**
 * A JSON number element. The number is kept as its text, so no precision is lost until a getter
 * in JsonValue parses it to the wanted type.
 */
public class JsonNumber extends JsonElement  {

    private JsonNumber(String value)  {
        super();
        this.value_ = value;
    }

    /**
     * @return JsonElement.TYPE_NUMBER.
     */
    @Override
    public int getType()  {
        return JsonElement.TYPE_NUMBER;
    }

    /**
     * The text of the number, e.g. "-1.5e3".
     * @return The number text.
     */
    public String getValue()  {
        return this.value_;
    }

    /**
     * Factory for a number element. The text is stored as given, with no check.
     * @return The new element.
     */
    public static JsonNumber of(String value)  {
        return new JsonNumber(value);
    }

    /**
     * Serialize as the number text, unquoted.
     * @return The serialized string.
     */
    @Override
    public String toString()  {
        return this.value_;
    }
    private String value_;

    /**
     * Shared element for the number 0.
     */
    public static final JsonNumber zero = JsonNumber.of("0");

} // end of class JsonNumber
