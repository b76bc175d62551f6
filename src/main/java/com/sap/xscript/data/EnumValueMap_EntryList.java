package com.sap.xscript.data;

/**
 * A typed list of EnumValueMap entries over the untyped list from ListBase; each read is cast back
 * through Any_as_xscript_data_EnumValueMap_Entry. add returns the list so entries can be added in
 * a chain.
 */
public class EnumValueMap_EntryList extends ListBase
{
    public EnumValueMap_EntryList(int capacity)
    {
        super(capacity);
    }

    public EnumValueMap_EntryList add(EnumValueMap_Entry item)
    {
        getUntypedList().add(item);
        return this;
    }

    public EnumValueMap_Entry get(int index)
    {
        return Any_as_xscript_data_EnumValueMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, EnumValueMap_Entry item)
    {
        getUntypedList().set(index, item);
    }
}
