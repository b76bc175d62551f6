/*
 * String element whose text is kept in its own tick field, with getValue overridden to return it.
 * isTick makes JsonOutputStream copy toString verbatim, giving the text between escaped slashes
 * inside quotes, while unquoted gives it between bare slashes.
 */
package com.sap.xscript.json;

import com.sap.xscript.core.CharBuffer;

/**
 * A string written between slashes.
 */
class JsonTickString extends JsonString  {

    private JsonTickString()  {
        super();
        this.tick = "";
    }

    @Override
    public String getValue()  {
        return this.tick;
    }

    @Override
    boolean isTick()  {
        return true;
    }

    public static JsonTickString ofTick(String value)  {
        return JsonTickString.create(value);
    }

    @Override
    public String toString()  {
        return CharBuffer.append3("\"\\/", this.tick, "\\/\"");
    }

    @Override
    String unquoted()  {
        return CharBuffer.append3("/", this.getValue(), "/");
    }

    private static JsonTickString create(String value)  {
        JsonTickString tickString = new JsonTickString();
        tickString.tick = value;
        return tickString;
    }
    private String tick;

} // end of class JsonTickString
