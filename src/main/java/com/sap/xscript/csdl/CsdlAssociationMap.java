/*
 * Maps string keys to CsdlAssociation values on top of the untyped map kept by MapBase, wrapping
 * each key with StringValue.of before it reaches that map. Reads cast stored values back to
 * CsdlAssociation, and entries, keys and values turn the map's contents into typed lists.
 */
package com.sap.xscript.csdl;

import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.MapBase;
import com.sap.xscript.data.StringList;
import com.sap.xscript.data.StringValue;

class CsdlAssociationMap extends MapBase {
    public CsdlAssociationMap() {
        this(16);
    }

    public CsdlAssociationMap(int capacity) {
        super(capacity);
    }

    public boolean delete(String key) {
        return getUntypedMap().delete(StringValue.of(key));
    }

    public CsdlAssociationMap_EntryList entries() {
        // The untyped map returns keys and values as one flat list that alternates key, value. The
        // loop therefore steps by 2 and sizes the entry list to n / 2, so pairs [k1, v1, k2, v2]
        // give two entries.
        UntypedList pairs = getUntypedMap().entries();
        int n = pairs.length();
        CsdlAssociationMap_EntryList list = new CsdlAssociationMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i + 1);
            CsdlAssociationMap_Entry entry = _new1(Any_as_xscript_csdl_CsdlAssociation.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    public CsdlAssociation get(String key) {
        Object value = getUntypedMap().get(StringValue.of(key));
        // A missing key yields null without going through the cast.
        if (value != null)
            return Any_as_xscript_csdl_CsdlAssociation.cast(value);
        return null;
    }

    public CsdlAssociation getRequired(String key) {
        return Any_as_xscript_csdl_CsdlAssociation.cast(getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(String key) {
        return getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys() {
        // Sized to size() before copyKeysTo fills it; values below does the same for the values.
        StringList result = new StringList(size());
        getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    public CsdlAssociationMap set(String key, CsdlAssociation value) {
        getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public CsdlAssociationList values() {
        CsdlAssociationList result = new CsdlAssociationList(size());
        getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    private static CsdlAssociationMap_Entry _new1(CsdlAssociation value, String key) {
        CsdlAssociationMap_Entry x = new CsdlAssociationMap_Entry();
        x.setValue(value);
        x.setKey(key);
        return x;
    }

    /**
     * Shared static instance, built with Integer.MIN_VALUE as its capacity.
     */
    public static final CsdlAssociationMap empty = new CsdlAssociationMap(Integer.MIN_VALUE);
}
