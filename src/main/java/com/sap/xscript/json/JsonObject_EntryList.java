/*
 * Typed list of JsonObject entries, as built by JsonObject.entries; each method forwards to the
 * untyped list from ListBase and casts items back to entries on read.
 */
package com.sap.xscript.json;

import com.sap.xscript.data.ListBase;

/**
 * A list of JSON object entries.
 */
public class JsonObject_EntryList extends ListBase  {

    public JsonObject_EntryList(int capacity)  {
        super(capacity);
    }

    public JsonObject_EntryList add(JsonObject_Entry item)  {
        this.getUntypedList().add(item);
        return this;
    }

    public JsonObject_Entry get(int index)  {
        return Any_as_xscript_json_JsonObject_Entry.cast(this.getUntypedList().get(index));
    }

    public void set(int index, JsonObject_Entry item)  {
        this.getUntypedList().set(index, item);
    }

} // end of class JsonObject_EntryList
