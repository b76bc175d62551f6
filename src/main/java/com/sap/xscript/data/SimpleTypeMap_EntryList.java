/*
 * A minimal typed list of SimpleTypeMap_Entry objects that SimpleTypeMap.entries fills, with only
 * add, get and set. Reads are cast back from Object through
 * Any_as_xscript_data_SimpleTypeMap_Entry.cast.
 */
package com.sap.xscript.data;

public class SimpleTypeMap_EntryList extends ListBase
{
    public SimpleTypeMap_EntryList(int capacity)
    {
        super(capacity);
    }

    public SimpleTypeMap_EntryList add(SimpleTypeMap_Entry item)
    {
        getUntypedList().add(item);
        return this;
    }

    public SimpleTypeMap_Entry get(int index)
    {
        return Any_as_xscript_data_SimpleTypeMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, SimpleTypeMap_Entry item)
    {
        getUntypedList().set(index, item);
    }

}
