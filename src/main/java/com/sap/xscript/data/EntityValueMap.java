/*
 * Maps string keys to EntityValue values on top of the untyped map from MapBase. Each key is
 * wrapped with StringValue.of before it reaches that map, and values are cast back with the
 * non-nullable EntityValue cast. entries, keys and values each build a new typed list from the
 * map's current contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class EntityValueMap extends MapBase {

	public static final EntityValueMap empty = new EntityValueMap(Integer.MIN_VALUE);

	public EntityValueMap() {
		this(16);
	}

	public EntityValueMap(int initialBuckets) {
		super(initialBuckets);
	}

	public boolean delete(String key) {
		return getUntypedMap().delete(StringValue.of(key));
	}

	/**
	 * The untyped entries list is flat, alternating key and value, so pairs are read two at a time
	 * and the result is sized length / 2. For example, a map of 3 entries gives a raw list of 6
	 * and 3 entry objects.
	 */
	public EntityValueMap_EntryList entries() {
		UntypedList list = getUntypedMap().entries();
		int length = list.length();
		EntityValueMap_EntryList result = new EntityValueMap_EntryList(length / 2);
		for(int i = 0; i < length; i += 2) {
			Object rawKey = list.get(i);
			Object rawValue = list.get(i + 1);
			EntityValueMap_Entry entry = createEntry(Any_as_xscript_data_EntityValue.cast(rawValue), StringValue.getString(rawKey));
			result.add(entry);
		}
		return result;
	}

	/**
	 * A null from the untyped map is returned as null without going through the cast.
	 */
	public EntityValue get(String key) {
		Object value = getUntypedMap().get(StringValue.of(key));
		return value != null? Any_as_xscript_data_EntityValue.cast(value): null;
	}

	public EntityValue getRequired(String key) {
		return Any_as_xscript_data_EntityValue.cast(getUntypedMap().getRequired(StringValue.of(key)));
	}

	public boolean has(String key) {
		return getUntypedMap().has(StringValue.of(key));
	}

	public StringList keys() {
		StringList result = new StringList(size());
		getUntypedMap().copyKeysTo(result.getUntypedList());
		return result;
	}

	public EntityValueMap set(String key, EntityValue value) {
		getUntypedMap().set(StringValue.of(key), value);
		return this;
	}

	public EntityValueList values() {
		EntityValueList result = new EntityValueList(size());
		getUntypedMap().copyValuesTo(result.getUntypedList());
		return result;
	}

	private static EntityValueMap_Entry createEntry(EntityValue value, String key) {
		EntityValueMap_Entry entry = new EntityValueMap_Entry();
		entry.setValue(value);
		entry.setKey(key);
		return entry;
	}
}
