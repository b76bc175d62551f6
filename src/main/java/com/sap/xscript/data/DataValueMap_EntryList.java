/*
 * Typed list of DataValueMap_Entry items over ListBase, filled by DataValueMap.entries; add
 * returns this for chaining and get casts each stored object back to an entry.
 */
package com.sap.xscript.data;

public class DataValueMap_EntryList
		extends ListBase {

	public DataValueMap_EntryList(int initialCapacity) {
		super(initialCapacity);
	}

	public DataValueMap_EntryList add(DataValueMap_Entry item) {
		this.getUntypedList().add(item);
		return this;
	}

	public DataValueMap_Entry get(int index) {
		return Any_as_xscript_data_DataValueMap_Entry.cast(this.getUntypedList().get(index));
	}

	public void set(int index, DataValueMap_Entry item) {
		this.getUntypedList().set(index, item);
	}

}
