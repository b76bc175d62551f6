package com.sap.xscript.json;

/**
 * The '{' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonBeginObject extends JsonToken  {

    private JsonBeginObject()  {
        super();
    }

    /**
     * @return JsonToken.BEGIN_OBJECT.
     */
    @Override
    public int getType()  {
        return JsonToken.BEGIN_OBJECT;
    }

    @Override
    public String toString()  {
        return "'{'";
    }

    public static final JsonBeginObject TOKEN = new JsonBeginObject();

} // end of class JsonBeginObject
