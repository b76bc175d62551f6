package com.sap.xscript.json;

/**
 * Returned by every read once the input is used up. It has no state, so the shared TOKEN is
 * the only instance.
 */
class JsonEndStream extends JsonToken  {

    private JsonEndStream()  {
        super();
    }

    /**
     * @return JsonToken.END_STREAM.
     */
    @Override
    public int getType()  {
        return JsonToken.END_STREAM;
    }

    @Override
    public String toString()  {
        return "end of stream";
    }

    public static final JsonEndStream TOKEN = new JsonEndStream();

} // end of class JsonEndStream
