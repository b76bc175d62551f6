package com.sap.xscript.json;

/**
 * One open element on a JsonElementStream's stack. Exactly one of theArray and theObject is set;
 * the other stays null, which is how the stream tells array frames from object frames.
 */
class JsonElementFrame  {

    JsonElementFrame()  {
        super();
    }

    public JsonArray getTheArray()  {
        return this.theArray_;
    }

    public JsonObject getTheObject()  {
        return this.theObject_;
    }

    public void setTheArray(JsonArray value)  {
        this.theArray_ = value;
    }

    public void setTheObject(JsonObject value)  {
        this.theObject_ = value;
    }
    private JsonArray theArray_;
    private JsonObject theObject_;

} // end of class JsonElementFrame
