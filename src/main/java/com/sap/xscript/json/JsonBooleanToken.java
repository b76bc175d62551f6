package com.sap.xscript.json;

/**
 * The true or false literal token. Only the two shared instances TRUE and FALSE exist.
 */
public class JsonBooleanToken extends JsonToken  {

    private JsonBooleanToken(boolean value)  {
        super();
        this.value_ = value;
    }

    /**
     * @return JsonToken.BOOLEAN_VALUE.
     */
    @Override
    public int getType()  {
        return JsonToken.BOOLEAN_VALUE;
    }

    public boolean getValue()  {
        return this.value_;
    }

    @Override
    public String toString()  {
        return this.value_ ? "true" : "false";
    }
    private boolean value_;

    public static final JsonBooleanToken TRUE = new JsonBooleanToken(true);

    public static final JsonBooleanToken FALSE = new JsonBooleanToken(false);

} // end of class JsonBooleanToken
