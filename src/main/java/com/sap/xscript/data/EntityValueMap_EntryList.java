/*
 * Holds EntityValueMap_Entry objects in ListBase's untyped list; EntityValueMap.entries fills it.
 * get casts each stored object back, and add returns this for chaining.
 */
package com.sap.xscript.data;

public class EntityValueMap_EntryList extends ListBase {

	public EntityValueMap_EntryList(int initialCapacity) {
		super(initialCapacity);
	}

	public EntityValueMap_EntryList add(EntityValueMap_Entry item) {
		getUntypedList().add(item);
		return this;
	}

	public EntityValueMap_Entry get(int index) {
		return Any_as_xscript_data_EntityValueMap_Entry.cast(getUntypedList().get(index));
	}

	public void set(int index, EntityValueMap_Entry item) {
		getUntypedList().set(index, item);
	}
}
