/*
 * String-keyed map of DataValue items over MapBase's untyped map: each key is wrapped with
 * StringValue.of before get, set, has and delete, and values are cast back with the nullable cast.
 * entries, keys and values each build a new typed list from the untyped map's contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

/**	<summary>A typed map of {@link DataValue} values.</summary>
*/
public class DataValueMap
		extends MapBase {

	/**	Value for an empty map.
	*/
	public static final DataValueMap empty = new DataValueMap(Integer.MIN_VALUE);

	/**
	 * Default initial capacity of 16 when none is given.
	 */
	public DataValueMap() {
		this(16);
	}

	public DataValueMap(int capacity) {
		super(capacity);
	}

	public boolean delete(String key) {
		return this.getUntypedMap().delete(StringValue.of(key));
	}

	/**
	 * The untyped entries list is flat, key then value, so n items yield n / 2 entries with the
	 * key at i and the value at i + 1. Example: [k1, v1, k2, v2] gives two entries.
	 */
	public DataValueMap_EntryList entries() {
		UntypedList pairs = this.getUntypedMap().entries();
		int n = pairs.length();
		DataValueMap_EntryList list = new DataValueMap_EntryList(n / 2);
		for (int i = 0 ;i < n ;i += 2) {
			Object key = pairs.get(i);
			Object value = pairs.get(i+1);
			DataValueMap_Entry entry = createEntry(Any_asNullable_xscript_data_DataValue.cast(value), StringValue.getString(key));
			list.add(entry);
		}
		return list;
	}

	public DataValue get(String key) {
		Object value = this.getUntypedMap().get(StringValue.of(key));
		// A null lookup result is returned directly without going through the cast.
		return (value == null) ? null : Any_asNullable_xscript_data_DataValue.cast(value);
	}

	public DataValue getRequired(String key) {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has(String key) {
		return this.getUntypedMap().has(StringValue.of(key));
	}

	public StringList keys() {
		// Result is presized to the current map size before the keys are copied in.
		StringList result = new StringList(this.size());
		this.getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public DataValueMap set(String key, DataValue value) {
		this.getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public DataValueList values() {
		DataValueList result = new DataValueList(this.size());
		this.getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}

	private static DataValueMap_Entry createEntry(DataValue value, String key) {
		DataValueMap_Entry entry = new DataValueMap_Entry();
		entry.setValue(value);
		entry.setKey(key);
		return entry;
	}

}
