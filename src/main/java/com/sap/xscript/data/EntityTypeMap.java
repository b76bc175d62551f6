/*
 * Map from string keys to EntityType values over the untyped map in MapBase: every key is wrapped
 * with StringValue.of before it reaches that map, and values are cast back to EntityType when
 * read. entries, keys and values copy the contents into new lists sized from the map.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class EntityTypeMap extends MapBase
{
    public static final EntityTypeMap empty = new EntityTypeMap(Integer.MIN_VALUE);
    
    public EntityTypeMap()
    {
        this(16);
    }

    public EntityTypeMap(int capacity)
    {
        super(capacity);
    }

    public boolean delete(java.lang.String key)
    {
        return getUntypedMap().delete(StringValue.of(key));
    }
    
    public EntityTypeMap_EntryList entries()
    {
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        // The untyped map returns keys and values in one list, so there are n / 2 entries: pairs
        // [k1, v1, k2, v2] give n = 4 and two entries, with each key turned back into a String by
        // StringValue.getString.
        EntityTypeMap_EntryList list = new EntityTypeMap_EntryList(n / 2);

        // pairs holds keys and values alternately
        for (int i = 0; i < n; i += 2)
        {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            EntityTypeMap_Entry entry = createEntry(Any_as_xscript_data_EntityType.cast(value), StringValue.getString(key));
            list.add(entry);
        }

        return list;
    }

    public EntityType get(java.lang.String key)
    {
        Object value = getUntypedMap().get(StringValue.of(key));
        // A missing key gives null here, whereas getRequired leaves the missing case to the
        // untyped map's getRequired.
        return value != null ? Any_as_xscript_data_EntityType.cast(value) : null;
    }

    public EntityType getRequired(java.lang.String key)
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(java.lang.String key)
    {
        return getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys()
    {
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    public EntityTypeMap set(java.lang.String key, EntityType value)
    {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public EntityTypeList values()
    {
        EntityTypeList result = new EntityTypeList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }
    
    private static EntityTypeMap_Entry createEntry(EntityType $_entry_value, String $_entry_key)
    {
        EntityTypeMap_Entry entry = new EntityTypeMap_Entry();
        entry.setValue($_entry_value);
        entry.setKey($_entry_key);
        return entry;
    }	 
}
