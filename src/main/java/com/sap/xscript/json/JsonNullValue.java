package com.sap.xscript.json;

/**
 * The null literal token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonNullValue extends JsonToken  {

    private JsonNullValue()  {
        super();
    }

    /**
     * @return JsonToken.NULL_VALUE.
     */
    @Override
    public int getType()  {
        return JsonToken.NULL_VALUE;
    }

    @Override
    public String toString()  {
        return "null";
    }

    public static final JsonNullValue TOKEN = new JsonNullValue();

} // end of class JsonNullValue
