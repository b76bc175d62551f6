/*
 * Typed list of DataMethodMap_Entry that DataMethodMap.entries fills; items sit in the untyped
 * list of ListBase and are cast back on get.
 */
package com.sap.xscript.data;

public class DataMethodMap_EntryList extends com.sap.xscript.data.ListBase
{
    public com.sap.xscript.data.DataMethodMap_EntryList add(com.sap.xscript.data.DataMethodMap_Entry item)
    {
        this.getUntypedList().add(item);
        return this;
    }

    public com.sap.xscript.data.DataMethodMap_Entry get(int index)
    {
        return Any_as_xscript_data_DataMethodMap_Entry.cast(this.getUntypedList().get(index));
    }

    public void set(int index, com.sap.xscript.data.DataMethodMap_Entry item)
    {
        this.getUntypedList().set(index, item);
    }

    /**
     * Only a capacity constructor exists; entries passes half the flat pair count.
     */
    public DataMethodMap_EntryList(int capacity)
    {
        super(capacity);
    }
}
