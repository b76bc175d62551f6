/*
 * Maps string keys to SimpleType values, wrapping each key as a StringValue before it reaches the
 * untyped map in MapBase. Reads cast the stored values back to SimpleType. The keys, values and
 * entries methods each return a new list that is filled from the map.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class SimpleTypeMap extends MapBase
{
    public static final SimpleTypeMap empty = new SimpleTypeMap(Integer.MIN_VALUE);

    public SimpleTypeMap() {
        this(16);
    }

    public SimpleTypeMap(int capacity) {
        super(capacity);
    }

    public boolean delete(String key) {
        return getUntypedMap().delete(StringValue.of(key));
    }

    public SimpleTypeMap_EntryList entries() {
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        // The untyped map returns its entries as one flat list with keys and values alternating,
        // so n / 2 entries are made. For example, n = 6 gives 3 entries, with keys at 0, 2 and 4
        // and their values at 1, 3 and 5.
        SimpleTypeMap_EntryList list = new SimpleTypeMap_EntryList(n/2);
        for (int i = 0; i < n; i += 2)
        {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            SimpleTypeMap_Entry entry = create(Any_as_xscript_data_SimpleType.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    public SimpleType get(String key) {
        Object value = getUntypedMap().get(StringValue.of(key));
        // A missing key gives null instead of a cast failure; use getRequired when a missing key
        // should be treated as an error.
        return (value != null) ? Any_as_xscript_data_SimpleType.cast(value) : null;
    }

    public SimpleType getRequired(String key) {
        return Any_as_xscript_data_SimpleType.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(String key) {
        return getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys() {
        StringList result = new StringList(size());
        // The new list is presized to the map's size, and the keys are copied straight into its
        // untyped storage.
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    public SimpleTypeMap set(String key, SimpleType value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public SimpleTypeList values() {
        SimpleTypeList result = new SimpleTypeList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static SimpleTypeMap_Entry create(SimpleType value, String key) {
        SimpleTypeMap_Entry x = new SimpleTypeMap_Entry();
        x.setValue(value);
        x.setKey(key);
        return x;
    }

}
