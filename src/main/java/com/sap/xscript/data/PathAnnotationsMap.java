/*
 * A string-keyed map of PathAnnotations built on MapBase's untyped map. Each key is wrapped with
 * StringValue.of before any lookup, store or delete. The keys, values and entries methods copy the
 * contents out into new typed lists.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class PathAnnotationsMap extends MapBase
{
	public static final PathAnnotationsMap empty = new PathAnnotationsMap(Integer.MIN_VALUE);

	public PathAnnotationsMap()
	{
		this(16);
	}

	public PathAnnotationsMap(int length)
	{
		super(length);
	}

	public boolean delete(String key)
	{
		return getUntypedMap().delete(StringValue.of(key));
	}

	public PathAnnotationsMap_EntryList entries()
	{
		// The untyped entries come back as one flat list that alternates key and value, so n
		// elements give n / 2 entries. With two entries, indices 0 and 1 form the first pair and
		// indices 2 and 3 form the second.
		UntypedList list2 = getUntypedMap().entries();
		int n = list2.length();
		PathAnnotationsMap_EntryList list = new PathAnnotationsMap_EntryList(n / 2);
		for (int i = 0; i < n; i += 2)
		{
			Object key2 = list2.get(i);
			Object value2 = list2.get(i + 1);
			PathAnnotationsMap_Entry entry = _new1(Any_as_xscript_data_PathAnnotations.cast(value2), StringValue.getString(key2));
			list.add(entry);
		}
		return list;
	}

	public PathAnnotations get(String key)
	{
		// A missing key gives null here, while getRequired leaves the missing case to the untyped
		// map's getRequired.
		Object value = getUntypedMap().get(StringValue.of(key));
		return value != null ? Any_as_xscript_data_PathAnnotations.cast(value) : null;
	}

	public PathAnnotations getRequired(String key)
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has(String key)
	{
		return getUntypedMap().has(StringValue.of(key));
	}

	public StringList keys()
	{
		StringList result = new StringList(size());
		getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public PathAnnotationsMap set(String key, PathAnnotations value)
	{
		getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public PathAnnotationsList values()
	{
		PathAnnotationsList result = new PathAnnotationsList(size());
		getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}

	private static PathAnnotationsMap_Entry _new1(PathAnnotations value, String key)
	{
		PathAnnotationsMap_Entry x = new PathAnnotationsMap_Entry();
		x.setValue(value);
		x.setKey(key);
		return x;
	}
}
