/*
 * Holds ComplexValueMap_Entry items in an untyped ListBase list, and casts each one back on get.
 */
package com.sap.xscript.data;

public class ComplexValueMap_EntryList extends ListBase {
	
	public ComplexValueMap_EntryList(int capacity) {
		super(capacity);
	}
	
	public ComplexValueMap_EntryList add(ComplexValueMap_Entry item) {
		getUntypedList().add(item);
		return this;
	}

	public ComplexValueMap_Entry get(int index) {
		return Any_as_xscript_data_ComplexValueMap_Entry.cast(getUntypedList().get(index));
	}

	public void set(int index, ComplexValueMap_Entry item) {
		getUntypedList().set(index, item);
	}

}
