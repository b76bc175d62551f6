/*
 * List of DataSchemaMap_Entry items filled by DataSchemaMap.entries. add, get and set go through
 * the untyped list, and get casts its result back.
 */
package com.sap.xscript.data;

public class DataSchemaMap_EntryList extends ListBase
{
    public DataSchemaMap_EntryList(int capacity)
    {
        super(capacity);
    }

    public DataSchemaMap_EntryList add(DataSchemaMap_Entry item)
    {
        getUntypedList().add(item);
        return this;
    }

    public DataSchemaMap_Entry get(int index)
    {
        return (DataSchemaMap_Entry)Any_as_xscript_data_DataSchemaMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, DataSchemaMap_Entry item)
    {
        getUntypedList().set(index, item);
    }
}
