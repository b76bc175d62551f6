/*
 * Maps string keys to ComplexValue values over an untyped map from MapBase. Each key is wrapped
 * with StringValue.of before it reaches the backing map. The keys, values and entries methods copy
 * their data out into new typed lists.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class ComplexValueMap extends MapBase {
	
	public static final ComplexValueMap empty = new ComplexValueMap(Integer.MIN_VALUE);
	
	public ComplexValueMap() {
		this(16);
	}

	public ComplexValueMap(int capacity) {
		super(capacity);
	}

	public boolean delete(String key) {
		return getUntypedMap().delete(StringValue.of(key));
	}
	
	/**
	 * The backing map gives back a flat list in which keys and values alternate, so the loop steps
	 * by two and the capacity is half that length. For example, [k1, v1, k2, v2] gives two
	 * entries.
	 */
	public ComplexValueMap_EntryList entries() {
		UntypedList pairs = getUntypedMap().entries();
		int n = pairs.length();
		ComplexValueMap_EntryList list = new ComplexValueMap_EntryList(n / 2);
		for (int i = 0; i < n; i += 2) {
			Object key = pairs.get(i);
			Object value = pairs.get(i + 1);
			ComplexValueMap_Entry entry = createEntry(Any_as_xscript_data_ComplexValue.cast(value), StringValue.getString(key));
			list.add(entry);
		}
		return list;
	}
	
	/**
	 * Returns null when the backing map gives null, and casts only a non-null value.
	 */
	public ComplexValue get(String key) {
		Object value = getUntypedMap().get(StringValue.of(key));
		return value != null ? Any_as_xscript_data_ComplexValue.cast(value) : null;
	}

	/**
	 * Leaves the missing-key case to getRequired on the backing map.
	 */
	public ComplexValue getRequired(String key) {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has(String key) {
		return getUntypedMap().has(StringValue.of(key));
	}

	/**
	 * Sizes the result to the map's size before the keys are copied into its backing list.
	 */
	public StringList keys() {
		StringList result = new StringList(size());
		getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public ComplexValueMap set(String key, ComplexValue value) {
		getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public ComplexValueList values() {
		ComplexValueList result = new ComplexValueList(size());
		getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}
	
	/**
	 * Builds one entry and sets its value and its key from the arguments.
	 */
	private static ComplexValueMap_Entry createEntry(ComplexValue value, String key) {
		ComplexValueMap_Entry entry = new ComplexValueMap_Entry();
		entry.setValue(value);
		entry.setKey(key);
		return entry;
	}

}
