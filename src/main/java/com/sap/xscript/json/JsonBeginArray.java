package com.sap.xscript.json;

/**
 * The '[' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonBeginArray extends JsonToken  {

    private JsonBeginArray()  {
        super();
    }

    /**
     * @return JsonToken.BEGIN_ARRAY.
     */
    @Override
    public int getType()  {
        return JsonToken.BEGIN_ARRAY;
    }

    @Override
    public String toString()  {
        return "'['";
    }

    public static final JsonBeginArray TOKEN = new JsonBeginArray();

} // end of class JsonBeginArray
