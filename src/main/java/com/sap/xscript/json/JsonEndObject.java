package com.sap.xscript.json;

/**
 * The '}' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonEndObject extends JsonToken  {

    private JsonEndObject()  {
        super();
    }

    /**
     * @return JsonToken.END_OBJECT.
     */
    @Override
    public int getType()  {
        return JsonToken.END_OBJECT;
    }

    @Override
    public String toString()  {
        return "'}'";
    }

    public static final JsonEndObject TOKEN = new JsonEndObject();

} // end of class JsonEndObject
