/*
 * A typed list of PathAnnotationsMap_Entry items that PathAnnotationsMap.entries fills; each read
 * casts back through Any_as_xscript_data_PathAnnotationsMap_Entry.
 */
package com.sap.xscript.data;

public class PathAnnotationsMap_EntryList extends ListBase
{
	public PathAnnotationsMap_EntryList(int length)
	{
		super(length);
	}

	public PathAnnotationsMap_EntryList add(PathAnnotationsMap_Entry item)
	{
		getUntypedList().add(item);
		return this;
	}

	public PathAnnotationsMap_Entry get(int index)
	{
		return Any_as_xscript_data_PathAnnotationsMap_Entry.cast(getUntypedList().get(index));
	}

	public void set(int index, PathAnnotationsMap_Entry item)
	{
		getUntypedList().set(index, item);
	}
}
