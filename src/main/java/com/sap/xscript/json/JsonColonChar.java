package com.sap.xscript.json;

/**
 * The ':' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonColonChar extends JsonToken  {

    private JsonColonChar()  {
        super();
    }

    /**
     * @return JsonToken.COLON_CHAR.
     */
    @Override
    public int getType()  {
        return JsonToken.COLON_CHAR;
    }

    @Override
    public String toString()  {
        return "':'";
    }

    public static final JsonColonChar TOKEN = new JsonColonChar();

} // end of class JsonColonChar
