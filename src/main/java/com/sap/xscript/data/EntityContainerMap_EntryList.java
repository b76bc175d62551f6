/*
 * Typed list of entries over the ListBase untyped list, used by EntityContainerMap.entries. add
 * returns the list for chaining, and get casts the stored object back to an entry.
 */
package com.sap.xscript.data;

public class EntityContainerMap_EntryList extends ListBase {
    public EntityContainerMap_EntryList(int minimumCapacity) {
        super(minimumCapacity);
    }

    public EntityContainerMap_EntryList add(EntityContainerMap_Entry entry) {
        getUntypedList().add(entry);
        return this;
    }

    public EntityContainerMap_Entry get(int index) {
        return Any_as_xscript_data_EntityContainerMap_Entry.cast(getUntypedList().get(index));
    }

    public void set(int index, EntityContainerMap_Entry entry) {
        getUntypedList().set(index, entry);
    }
}
