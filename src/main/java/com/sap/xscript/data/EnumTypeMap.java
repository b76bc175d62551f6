/*
 * Maps string keys to EnumType values on top of MapBase's untyped map. Keys are wrapped with
 * StringValue.of on the way in, and values are cast back with the EnumType cast. entries, keys and
 * values each build a new typed list from the current contents, and set returns this for chaining.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class EnumTypeMap extends MapBase {

	public static final EnumTypeMap empty = new EnumTypeMap(Integer.MIN_VALUE);

	public EnumTypeMap() {
		this(16);
	}

	public EnumTypeMap(int initialBuckets) {
		super(initialBuckets);
	}

	public boolean delete(String key) {
		return getUntypedMap().delete(StringValue.of(key));
	}

	/**
	 * The raw entries list alternates key and value, so it is walked in steps of 2 and gives
	 * length / 2 entries; each key is unwrapped with StringValue.getString.
	 */
	public EnumTypeMap_EntryList entries() {
		UntypedList list = getUntypedMap().entries();
		int length = list.length();
		EnumTypeMap_EntryList result = new EnumTypeMap_EntryList(length / 2);
		for(int i = 0; i < length; i += 2) {
			Object rawKey = list.get(i);
			Object rawValue = list.get(i + 1);
			EnumTypeMap_Entry entry = createEntry(Any_as_xscript_data_EnumType.cast(rawValue), StringValue.getString(rawKey));
			result.add(entry);
		}
		return result;
	}

	public EnumType get(String key) {
		// A null from the untyped map is returned as null without going through the cast.
		Object value = getUntypedMap().get(StringValue.of(key));
		return value != null? Any_as_xscript_data_EnumType.cast(value): null;
	}

	public EnumType getRequired(String key) {
		return Any_as_xscript_data_EnumType.cast(getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has(String key) {
		return getUntypedMap().has(StringValue.of(key));
	}

	public StringList keys() {
		StringList result = new StringList(size());
		getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public EnumTypeMap set(String key, EnumType value) {
		getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public EnumTypeList values() {
		EnumTypeList result = new EnumTypeList(size());
		getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}

	private static EnumTypeMap_Entry createEntry(EnumType value, String key) {
		EnumTypeMap_Entry entry = new EnumTypeMap_Entry();
		entry.setValue(value);
		entry.setKey(key);
		return entry;
	}
}
