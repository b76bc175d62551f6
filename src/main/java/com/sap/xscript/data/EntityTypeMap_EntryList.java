package com.sap.xscript.data;

/**
 * Typed list of key-value entries, filled by EntityTypeMap.entries; each method delegates to the
 * ListBase untyped list, and get casts the stored item back to EntityTypeMap_Entry.
 */
public class EntityTypeMap_EntryList extends ListBase
{
    public EntityTypeMap_EntryList(int capacity)
    {
        super(capacity);
    }

    public EntityTypeMap_EntryList add(EntityTypeMap_Entry item)
    {
        getUntypedList().add(item);
        return this;
    }

    public EntityTypeMap_Entry get(int index)
    {
        return Any_as_xscript_data_EntityTypeMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, EntityTypeMap_Entry item)
    {
        getUntypedList().set(index, item);
    }
}
