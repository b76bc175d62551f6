/*
 * Holds EnumTypeMap_Entry objects in ListBase's untyped list; EnumTypeMap.entries fills it. get
 * casts stored objects back, and add returns this for chaining.
 */
package com.sap.xscript.data;

public class EnumTypeMap_EntryList extends ListBase {

	public EnumTypeMap_EntryList(int initialCapacity) {
		super(initialCapacity);
	}

	public EnumTypeMap_EntryList add(EnumTypeMap_Entry item) {
		getUntypedList().add(item);
		return this;
	}

	public EnumTypeMap_Entry get(int index) {
		return Any_as_xscript_data_EnumTypeMap_Entry.cast(getUntypedList().get(index));
	}

	public void set(int index, EnumTypeMap_Entry item) {
		getUntypedList().set(index, item);
	}
}
