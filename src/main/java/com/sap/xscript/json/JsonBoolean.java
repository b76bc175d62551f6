package com.sap.xscript.json;

/**
 * A JSON boolean element.
 */
public class JsonBoolean extends JsonElement  {

    private JsonBoolean(boolean value)  {
        super();
        this.value_ = value;
    }

    /**
     * @return JsonElement.TYPE_BOOLEAN.
     */
    @Override
    public int getType()  {
        return JsonElement.TYPE_BOOLEAN;
    }

    /**
     * The boolean value of this element.
     * @return The value.
     */
    public boolean getValue()  {
        return this.value_;
    }

    /**
     * Factory for a boolean element. Returns one of two shared instances.
     * @return The element for the value.
     */
    public static JsonBoolean of(boolean value)  {
        return value ? JsonBoolean.TRUE_ : JsonBoolean.FALSE_;
    }

    /**
     * Serialize as the literal true or false.
     * @return The serialized string.
     */
    @Override
    public String toString()  {
        return this.value_ ? "true" : "false";
    }
    private boolean value_;

    private static final JsonBoolean TRUE_ = new JsonBoolean(true);

    private static final JsonBoolean FALSE_ = new JsonBoolean(false);

} // end of class JsonBoolean
