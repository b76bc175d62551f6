/*
 * Map from string keys to DataSchema values over the untyped map kept by MapBase. Each key is
 * wrapped with StringValue.of before lookup or change, and each value is cast back through
 * Any_as_xscript_data_DataSchema. keys, values and entries copy the contents into new lists.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;
import com.sap.xscript.core.UntypedMap;

public class DataSchemaMap extends MapBase
{
    public static final DataSchemaMap empty = new DataSchemaMap(Integer.MIN_VALUE);

    public DataSchemaMap()
    {
        this(16);
    }

    public DataSchemaMap(int capacity)
    {
        super(capacity);
    }

    public boolean delete(String key)
    {
        UntypedMap map = getUntypedMap();
        Object objkey = StringValue.of(key);
        boolean result = map.delete(objkey);
        return result;
    }

    /**
     * The untyped entries come as a flat list alternating key and value, so the loop steps by 2
     * and sizes the result as n / 2. For example, [k1, v1, k2, v2] gives two entries.
     */
    public DataSchemaMap_EntryList entries()
    {
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        DataSchemaMap_EntryList list = new DataSchemaMap_EntryList(n / 2);
        for (int i = 0;i < n;i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            DataSchemaMap_Entry entry = DataSchemaMap.newEntry((DataSchema)Any_as_xscript_data_DataSchema.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    /**
     * Returns null for an absent key without casting, whereas getRequired leaves the missing-key
     * handling to the untyped map.
     */
    public DataSchema get(String key)
    {
        UntypedMap map = getUntypedMap();
        Object objKey = StringValue.of(key);
        Object value = map.get(objKey);
        return value != null ? (DataSchema)Any_as_xscript_data_DataSchema.cast(value) : null;
    }

    public DataSchema getRequired(String key)
    {
        UntypedMap map = getUntypedMap();
        Object objKey = StringValue.of(key);
        Object value = map.getRequired(objKey);
        DataSchema result = (DataSchema)Any_as_xscript_data_DataSchema.cast(value);
        return result;
    }

    public boolean has(String key)
    {
        UntypedMap map = getUntypedMap();
        Object objkey = StringValue.of(key);
        boolean result = map.has(objkey);
        return result;
    }

    public StringList keys()
    {
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    /**
     * Returns this map so calls can be chained.
     */
    public DataSchemaMap set(String key, DataSchema value)
    {
        UntypedMap map = getUntypedMap();
        Object objKey = StringValue.of(key);
        map.set(objKey, value);
        return this;
    }

    public DataSchemaList values()
    {
        DataSchemaList result = new DataSchemaList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static DataSchemaMap_Entry newEntry(DataSchema value, String key)
    {
        DataSchemaMap_Entry x = new DataSchemaMap_Entry();
        x.setValue(value);
        x.setKey(key);
        return x;
    }
}
