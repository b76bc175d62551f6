/*
 * Maps string keys to PropertyInfo values over MapBase's untyped map. Each key is wrapped with
 * StringValue.of before any lookup or change, and values are cast back with
 * Any_as_xscript_data_PropertyInfo. keys, values and entries each build a fresh list from the
 * map's current contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class PropertyInfoMap extends MapBase {
	/**
	 * Shared instance built with the capacity Integer.MIN_VALUE, which MapBase receives unchanged.
	 */
	public static final PropertyInfoMap empty = new PropertyInfoMap(Integer.MIN_VALUE);

	public PropertyInfoMap () {
		this(16);
	}

	public PropertyInfoMap (int capacity) {
		super(capacity);
	}

	public boolean delete (String key) {
		return getUntypedMap().delete(StringValue.of(key));
	}

	public PropertyInfoMap_EntryList entries () {
		UntypedList pairs = getUntypedMap().entries();
		int n = pairs.length();
		// The untyped entries list is flat, with each key followed by its value, so n items give n
		// / 2 entries. For example, [k1, v1, k2, v2] yields two entries.
		PropertyInfoMap_EntryList list = new PropertyInfoMap_EntryList(n / 2);
		for (int i = 0; i < n; i += 2) {
			Object key = pairs.get(i);
			Object value = pairs.get(i + 1);
			PropertyInfoMap_Entry entry = newEntry(Any_as_xscript_data_PropertyInfo.cast(value), StringValue.getString(key));
			list.add(entry);
		}
		return list;
	}

	public PropertyInfo get (String key) {
		Object value = getUntypedMap().get(StringValue.of(key));
		// A missing key gives null, which is returned without going through the cast.
		return (value != null) ? Any_as_xscript_data_PropertyInfo.cast(value) : null;
	}

	public PropertyInfo getRequired (String key) {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has (String key) {
		return getUntypedMap().has(StringValue.of(key));
	}

	public StringList keys () {
		// Presized to size() before the keys are copied in.
		StringList result = new StringList(size());
		getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public PropertyInfoMap set (String key, PropertyInfo value) {
		getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public PropertyInfoList values () {
		PropertyInfoList result = new PropertyInfoList(size());
		getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}

	private static PropertyInfoMap_Entry newEntry (PropertyInfo value, String key) {
		PropertyInfoMap_Entry x = new PropertyInfoMap_Entry();
		x.setValue(value);
		x.setKey(key);
		return x;
	}

}
