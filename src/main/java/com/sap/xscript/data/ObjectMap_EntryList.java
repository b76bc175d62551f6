/*
 * A typed view over the untyped list kept by ListBase, holding ObjectMap_Entry items; each element
 * read is cast back through Any_as_xscript_data_ObjectMap_Entry.
 */
package com.sap.xscript.data;

public class ObjectMap_EntryList extends ListBase
{
	public ObjectMap_EntryList(int length)
	{
		super(length);
	}

	public ObjectMap_EntryList add(ObjectMap_Entry item)
	{
		getUntypedList().add(item);
		return this;
	}

	public ObjectMap_Entry get(int index)
	{
		return Any_as_xscript_data_ObjectMap_Entry.cast(getUntypedList().get(index));
	}

	public void set(int index, ObjectMap_Entry item)
	{
		getUntypedList().set(index, item);
	}
}
