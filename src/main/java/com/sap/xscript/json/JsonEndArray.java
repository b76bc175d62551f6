package com.sap.xscript.json;

/**
 * The ']' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonEndArray extends JsonToken  {

    private JsonEndArray()  {
        super();
    }

    /**
     * @return JsonToken.END_ARRAY.
     */
    @Override
    public int getType()  {
        return JsonToken.END_ARRAY;
    }

    @Override
    public String toString()  {
        return "']'";
    }

    public static final JsonEndArray TOKEN = new JsonEndArray();

} // end of class JsonEndArray
