package com.sap.xscript.json;

/**
 * The ',' token. It has no state, so the shared TOKEN is the only instance.
 */
class JsonCommaChar extends JsonToken  {

    private JsonCommaChar()  {
        super();
    }

    /**
     * @return JsonToken.COMMA_CHAR.
     */
    @Override
    public int getType()  {
        return JsonToken.COMMA_CHAR;
    }

    @Override
    public String toString()  {
        return "','";
    }

    public static final JsonCommaChar TOKEN = new JsonCommaChar();

} // end of class JsonCommaChar
