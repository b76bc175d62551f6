/*
 * String-keyed map of DataMethod over the untyped map of MapBase: each key is wrapped with
 * StringValue.of before lookup or storage, and values are cast back with
 * Any_as_xscript_data_DataMethod. keys, values and entries copy the contents into new lists.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.UntypedList;

public class DataMethodMap extends com.sap.xscript.data.MapBase
{
    public static final com.sap.xscript.data.DataMethodMap empty = new com.sap.xscript.data.DataMethodMap(Integer.MIN_VALUE);

    public boolean delete(java.lang.String key)
    {
        return this.getUntypedMap().delete(StringValue.of(key));
    }

    public com.sap.xscript.data.DataMethodMap_EntryList entries()
    {
        // The untyped map returns a flat list alternating key and value, so there are n/2 entries;
        // for [k1, v1, k2, v2] the loop runs at i = 0 and 2 and builds two entries.
        UntypedList pairs = this.getUntypedMap().entries();
        int n = pairs.length();
        com.sap.xscript.data.DataMethodMap_EntryList list = new com.sap.xscript.data.DataMethodMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2)
        {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            com.sap.xscript.data.DataMethodMap_Entry entry = DataMethodMap.createEntry(Any_as_xscript_data_DataMethod.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    public com.sap.xscript.data.DataMethod get(java.lang.String key)
    {
        // When the untyped map yields null, null is returned without a cast.
        Object value = this.getUntypedMap().get(StringValue.of(key));
        return (value != null) ? Any_as_xscript_data_DataMethod.cast(value) : null;
    }

    public com.sap.xscript.data.DataMethod getRequired(java.lang.String key)
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(java.lang.String key)
    {
        return this.getUntypedMap().has(StringValue.of(key));
    }

    public com.sap.xscript.data.StringList keys()
    {
        com.sap.xscript.data.StringList result = new com.sap.xscript.data.StringList(this.size());
        this.getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    /**
     * Returns this so that calls to set can be chained.
     */
    public com.sap.xscript.data.DataMethodMap set(java.lang.String key, com.sap.xscript.data.DataMethod value)
    {
        this.getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public com.sap.xscript.data.DataMethodList values()
    {
        com.sap.xscript.data.DataMethodList result = new com.sap.xscript.data.DataMethodList(this.size());
        this.getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    /**
     * Defaults to capacity 16, against 4 for DataMethodList.
     */
    public DataMethodMap()
    {
        this(16);
    }

    public DataMethodMap(int capacity)
    {
        super(capacity);
    }

    /**
     * Builds one entry object per pair; entries() calls it with the value first, then the key.
     */
    private static com.sap.xscript.data.DataMethodMap_Entry createEntry(com.sap.xscript.data.DataMethod param_value, java.lang.String param_key)
    {
        com.sap.xscript.data.DataMethodMap_Entry x = new com.sap.xscript.data.DataMethodMap_Entry();
        {
            x.setValue(param_value);
            x.setKey(param_key);
        }
        return x;
    }
}
