/*
 * A map from string keys to EnumValue items, built on the untyped map kept by MapBase. Every key
 * is wrapped with StringValue.of on the way in, and every value is cast back through
 * Any_as_xscript_data_EnumValue on the way out. entries, keys and values copy the map into new
 * typed lists sized from the map.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class EnumValueMap extends MapBase
{
    public EnumValueMap()
    {
        this(16);
    }

    public EnumValueMap(int capacity)
    {
        super(capacity);
    }

    public boolean delete(String key)
    {
        return getUntypedMap().delete(StringValue.of(key));
    }

    public EnumValueMap_EntryList entries()
    {
        // The untyped map returns a flat list with key and value alternating, so six items make
        // three entries.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        EnumValueMap_EntryList list = new EnumValueMap_EntryList(n / 2);
        for(int i = 0; i < n; i += 2)
        {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            EnumValueMap_Entry entry = createEntry(Any_as_xscript_data_EnumValue.cast(value), StringValue.getString(key));
            list.add(entry);
        }

        return list;
    }

    public EnumValue get(String key)
    {
        Object value = getUntypedMap().get(StringValue.of(key));
        // Returns null for a missing key rather than casting null.
        return value != null ? Any_as_xscript_data_EnumValue.cast(value) : (EnumValue)null;
    }

    public EnumValue getRequired(String key)
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(String key)
    {
        return getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys()
    {
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    public EnumValueMap set(String key, EnumValue value)
    {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public EnumValueList values()
    {
        EnumValueList result = new EnumValueList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static EnumValueMap_Entry createEntry(EnumValue value, String key)
    {
        EnumValueMap_Entry entry = new EnumValueMap_Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }

    public static final EnumValueMap empty = new EnumValueMap(Integer.MIN_VALUE);
}
