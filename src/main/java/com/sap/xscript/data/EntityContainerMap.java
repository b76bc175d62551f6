package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

/**
 * A mapping of <code>String</code> objects to <code>EntityContainer</code> objects.
 */
public class EntityContainerMap extends MapBase {
    /**
     * A single instance shared by every user of EntityContainerMap.empty, built with
     * Integer.MIN_VALUE as capacity.
     */
    public static final EntityContainerMap empty = new EntityContainerMap(Integer.MIN_VALUE);

    /**
     * Creates a new, empty mapping with space for at least 16 entries.
     */
    public EntityContainerMap() {
        this(16);
    }

    /**
     * Creates a new, empty mapping with space for at least <code>minimumCapacity</code> entries.
     * @param minimumCapacity a minimum mapping capacity
     */
    public EntityContainerMap(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Deletes the <code>EntityContainer</code> object with the specified <code>String</code> key from this mapping.
     * @param key a <code>String</code> key
     * @return <code>true</code> if the specified <code>String</code> key was deleted; <code>false</code> if the specified <code>String</code> key was not found
     */
    public boolean delete(String key) {
        // Keys are wrapped with StringValue.of on every call, so the untyped map is keyed by
        // StringValue objects, not by String.
        return getUntypedMap().delete(StringValue.of(key));
    }

    /**
     * Gets an unordered list of all <code>EntityContainer</code>-<code>String</code>-key pairs in this mapping.
     * @return a list of all <code>EntityContainer</code>-<code>String</code>-key pairs in this mapping
     */
    public EntityContainerMap_EntryList entries() {
        // The untyped map returns keys and values in one flat list, alternating key then value, so
        // n items make n / 2 entries. For example, 6 items give 3 entries, read from positions
        // 0-1, 2-3 and 4-5.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        EntityContainerMap_EntryList list = new EntityContainerMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            // Each key is unwrapped back to String and each value cast to EntityContainer.
            EntityContainerMap_Entry entry = create(Any_as_xscript_data_EntityContainer.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    /**
     * Gets the <code>EntityContainer</code> object with the specified <code>String</code> key in this mapping.
     * @param key a <code>String</code> key
     * @return the <code>EntityContainer</code> object with <code>String</code> key <code>key</code>; <code>null</code> if no such object exists
     */
    public EntityContainer get(String key) {
        Object value = getUntypedMap().get(StringValue.of(key));
        // A missing key gives null without a cast; only a found value is cast.
        return value != null ? Any_as_xscript_data_EntityContainer.cast(value) : null;
    }

    /**
     * Gets the <code>EntityContainer</code> object with the specified <code>String</code> key in this mapping.
     * @param key a <code>String</code> key
     * @return the <code>EntityContainer</code> object with <code>String</code> key <code>key</code>
     */
    public EntityContainer getRequired(String key) {
        return Any_as_xscript_data_EntityContainer.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    /**
     * Checks if this mapping contains an <code>EntityContainer</code> object with the specified <code>String</code> key.
     * @param key a <code>String</code> key
     * @return <code>true</code> if this mapping contains an <code>EntityContainer</code> object with <code>String</code> key <code>key</code>; <code>false</code> otherwise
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
     * Inserts or updates an <code>EntityContainer</code> object in this mapping.
     * @param key a <code>String</code> key
     * @param value an <code>EntityContainer</code> object
     * @return this mapping, after inserting or updating an entry <code>key</code>-<code>value</code>
     */
    public EntityContainerMap set(String key, EntityContainer value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    /**
     * Gets the (unordered) list of all <code>EntityContainer</code> objects in this mapping.
     * @return the list of all <code>EntityContainer</code> objects in this mapping
     */
    public EntityContainerList values() {
        // Sized to the current number of entries before the values are copied in.
        EntityContainerList result = new EntityContainerList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static EntityContainerMap_Entry create(EntityContainer entityContainer, String key) {
        EntityContainerMap_Entry x = new EntityContainerMap_Entry();
        x.setValue(entityContainer);
        x.setKey(key);
        return x;
    }
}
