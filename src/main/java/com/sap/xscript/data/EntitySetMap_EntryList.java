/*
 * Typed list of entries over the ListBase untyped list, used by EntitySetMap.entries to return its
 * key-value pairs. set replaces the entry at an index, and get casts the stored object back.
 */
package com.sap.xscript.data;

public class EntitySetMap_EntryList extends ListBase {
    public EntitySetMap_EntryList(int minimumCapacity) {
        super(minimumCapacity);
    }

    public EntitySetMap_EntryList add(EntitySetMap_Entry entry) {
        getUntypedList().add(entry);
        return this;
    }

    public EntitySetMap_Entry get(int index) {
        return Any_as_xscript_data_EntitySetMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, EntitySetMap_Entry entry) {
        getUntypedList().set(index, entry);
    }
}
