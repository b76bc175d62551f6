/*
 * Typed list of PropertyInfoMap_Entry over ListBase, filled by PropertyInfoMap.entries; add
 * returns the list for chaining, and get casts each item back to the entry type.
 */
package com.sap.xscript.data;

public class PropertyInfoMap_EntryList extends ListBase {
	public PropertyInfoMap_EntryList (int capacity) {
		super(capacity);
	}

	public PropertyInfoMap_EntryList add (PropertyInfoMap_Entry item) {
		getUntypedList().add(item);
		return this;
	}

	public PropertyInfoMap_Entry get (int index) {
		return Any_as_xscript_data_PropertyInfoMap_Entry.cast(getUntypedList().get(index));
	}

	public void set (int index, PropertyInfoMap_Entry item) {
		getUntypedList().set(index, item);
	}

}
