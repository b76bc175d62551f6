package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

/**
 * A mapping of <code>String</code> objects to <code>EntitySet</code> objects.
 */
public class EntitySetMap extends MapBase {
    /**
     * A single instance shared by every user of EntitySetMap.empty, built with Integer.MIN_VALUE
     * as capacity.
     */
    public static final EntitySetMap empty = new EntitySetMap(Integer.MIN_VALUE);

    /**
     * Creates a new, empty mapping with space for at least 16 entries.
     */
    public EntitySetMap() {
        this(16);
    }

    /**
     * Creates a new, empty mapping with space for at least <code>minimumCapacity</code> entries.
     * @param minimumCapacity a minimum mapping capacity
     */
    public EntitySetMap(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Deletes the <code>EntitySet</code> object with the specified <code>String</code> key from this mapping.
     * @param key a <code>String</code> key
     * @return <code>true</code> if the specified <code>String</code> key was deleted; <code>false</code> if the specified <code>String</code> key was not found
     */
    public boolean delete(String key) {
        // Keys are wrapped with StringValue.of on every call, so the untyped map is keyed by
        // StringValue objects.
        return getUntypedMap().delete(StringValue.of(key));
    }

    /**
     * Gets an unordered list of all <code>EntitySet</code>-<code>String</code>-key pairs in this mapping.
     * @return a list of all <code>EntitySet</code>-<code>String</code>-key pairs in this mapping
     */
    public EntitySetMap_EntryList entries() {
        // The untyped map returns keys and values in one flat list, alternating key then value, so
        // n items make n / 2 entries. For example, 4 items give 2 entries, read from positions 0-1
        // and 2-3.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        EntitySetMap_EntryList list = new EntitySetMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            EntitySetMap_Entry entry = create(Any_as_xscript_data_EntitySet.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    /**
     * Gets the <code>EntitySet</code> object with the specified <code>String</code> key in this mapping.
     * @param key a <code>String</code> key
     * @return the <code>EntitySet</code> object with <code>String</code> key <code>key</code>; <code>null</code> if no such object exists
     */
    public EntitySet get(String key) {
        Object value = getUntypedMap().get(StringValue.of(key));
        // A missing key gives null without a cast; only a found value is cast.
        return value != null ? Any_as_xscript_data_EntitySet.cast(value) : null;
    }

    /**
     * Gets the <code>EntitySet</code> object with the specified <code>String</code> key in this mapping.
     * @param key a <code>String</code> key
     * @return the <code>EntitySet</code> object with <code>String</code> key <code>key</code>
     */
    public EntitySet getRequired(String key) {
        return Any_as_xscript_data_EntitySet.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    /**
     * Checks if this mapping contains an <code>EntitySet</code> object with the specified <code>String</code> key.
     * @param key a <code>String</code> key
     * @return <code>true</code> if this mapping contains an <code>EntitySet</code> object with <code>String</code> key <code>key</code>; <code>false</code> otherwise
     */
    public boolean has(String key) {
        return getUntypedMap().has(StringValue.of(key));
    }

    /**
     * Gets the list of all <code>String</code> keys in this mapping.
     * @return the list of all <code>String</code> keys in this mapping
     */
    public StringList keys() {
        // Sized to the current number of entries before the keys are copied in.
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    /**
     * Inserts or updates an <code>EntitySet</code> object in this mapping.
     * @param key a <code>String</code> key
     * @param value an <code>EntitySet</code> object
     * @return this mapping, after inserting or updating an entry <code>key</code>-<code>value</code>
     */
    public EntitySetMap set(String key, EntitySet value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    /**
     * Gets the (unordered) list of all <code>EntitySet</code> objects in this mapping.
     * @return the list of all <code>EntitySet</code> objects in this mapping
     */
    public EntitySetList values() {
        // Sized to the current number of entries before the values are copied in.
        EntitySetList result = new EntitySetList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static EntitySetMap_Entry create(EntitySet entitySet, String key) {
        EntitySetMap_Entry x = new EntitySetMap_Entry();
        x.setValue(entitySet);
        x.setKey(key);
        return x;
    }
}
