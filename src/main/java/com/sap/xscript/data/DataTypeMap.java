/*
 * Map from string keys to DataType on top of MapBase's untyped map: each key is wrapped with
 * StringValue.of before it reaches the map, and values are cast back on the way out. entries, keys
 * and values build new lists from the map's current contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class DataTypeMap extends MapBase {

    public static final DataTypeMap empty = new DataTypeMap(
            Integer.MIN_VALUE);

    public DataTypeMap() {
        this(16);
    }

    public DataTypeMap(int capacity) {
        super(capacity);
    }

    public boolean delete(String key) {
        return getUntypedMap().delete(StringValue.of(key));
    }

    public DataTypeMap_EntryList entries() {
        UntypedList pairs = getUntypedMap().entries();

        int n = pairs.length();
        DataTypeMap_EntryList list = new DataTypeMap_EntryList(
                n / 2);

        // The untyped entries arrive flattened as key, value, key, value, so the loop steps by
        // two: [k1, t1, k2, t2] becomes two entries, matching the n / 2 capacity.
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);

            DataTypeMap_Entry entry = newEntry(
                    Any_as_xscript_data_DataType.cast(value),
                    StringValue.getString(key));
            list.add(entry);
        }

        return list;
    }

    /**
     * Gives null whenever the untyped map gives null; getRequired leaves the missing-key case to
     * the untyped getRequired.
     */
    public DataType get(String key) {
        Object value = getUntypedMap().get(StringValue.of(key));
        return value != null ? Any_as_xscript_data_DataType
                .cast(value) : null;
    }

    public DataType getRequired(String key) {
        return Any_as_xscript_data_DataType.cast(getUntypedMap()
                .getRequired(StringValue.of(key)));
    }

    public boolean has(String key) {
        return getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys() {
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    private static DataTypeMap_Entry newEntry(DataType value, String key) {
        DataTypeMap_Entry x = new DataTypeMap_Entry();
        x.setValue(value);
        x.setKey(key);
        return x;
    }

    public DataTypeMap set(String key, DataType value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public DataTypeList values() {
        DataTypeList result = new DataTypeList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }
}
