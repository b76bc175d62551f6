package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

/**
 * A map from Strings to DataMetric values.
 */
public class DataMetricMap extends MapBase {
    /**
     * The empty map. It is illegal to change this map.
     */
    public static final DataMetricMap empty = new DataMetricMap(Integer.MIN_VALUE);
    
    /**
     * Initializes an empty map.
     */
    public DataMetricMap() {
        // Reserves room for 16 entries; the map still starts empty.
        this(16);
    }
    
    /**
     * Initializes an empty map with pre-reserved capacity.
     * @param capacity The number of entries to reserve space for.
     */
    public DataMetricMap(int capacity) {
        super(capacity);
    }
        
    /**
     * Deletes the value for the key.
     */
    public boolean delete(String key) {
        // Keys are wrapped with StringValue.of before reaching the untyped map, here and in every
        // other lookup.
        return getUntypedMap().delete(StringValue.of(key));
    }
    
    /**
     * Returns a list of key-value entries for all of the key-values in this map.
     */
    public DataMetricMap_EntryList entries() {
        // The untyped map returns keys and values flattened as key, value, key, value, so n items
        // make n / 2 entries: [k1, v1, k2, v2] becomes two entries.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        DataMetricMap_EntryList list = new DataMetricMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            // _new1 takes the value first and the key second.
            DataMetricMap_Entry entry = _new1(Any_as_xscript_data_DataMetric.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    /**
     * Returns the value associated with the key or null if there is none.
     * If there actually is a null value, null will be returned.
     */
    public DataMetric get(String key) {
        // Returns null both when the key is absent and when null is stored under it; use has to
        // tell the two cases apart.
        Object value = getUntypedMap().get(StringValue.of(key));
        return value != null ? Any_as_xscript_data_DataMetric.cast(value) : null;
    }
    
    /**
     * Returns the value associated with the key, requiring that there is one.
     */
    public DataMetric getRequired(String key) {        
        return Any_as_xscript_data_DataMetric.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }
    
    /**
     * Determines if the key has an associated value.
     */
    public boolean has(String key) {
        return getUntypedMap().has(StringValue.of(key));
    }

    /**
     * All the keys of this map.
     */
    public StringList keys() {
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }
    
    /**
     * Sets the value for the key.
     */
    public DataMetricMap set(String key, DataMetric value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }
    
    /**
     * All the values of this map.
     */
    public DataMetricList values() {
        // Each call fills a new list sized to the map, so the caller may change the list without
        // touching the map.
        DataMetricList result = new DataMetricList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static DataMetricMap_Entry _new1(DataMetric value, String key) {
        DataMetricMap_Entry x = new DataMetricMap_Entry();
        x.setValue(value);
        x.setKey(key);
        return x;
    }
}
