/*
 * Map from String keys to arbitrary values, stored in the untyped map of MapBase. Each key is
 * wrapped as a StringValue on every call, and reads cast values back through AnyAsObject. entries,
 * keys and values each build a new typed list from the map's current contents.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.AnyAsObject;
import com.sap.xscript.core.UntypedList;

public class ObjectMap extends MapBase {

    /**
     * A shared static instance created with Integer.MIN_VALUE as its capacity argument.
     */
    public static final ObjectMap empty = new ObjectMap(Integer.MIN_VALUE);

    public ObjectMap() {
        this(16);
    }

    public ObjectMap(int capacity) {
        super(capacity);
    }

    public boolean delete(String key) {
        return this.getUntypedMap().delete(StringValue.of(key));
    }

    public ObjectMap_EntryList entries() {
        // The untyped map returns keys and values interleaved, so the loop steps by two and the
        // list is sized n / 2. For example, two entries give [k1, v1, k2, v2], which are read at i
        // = 0 and i = 2.
        UntypedList pairs = this.getUntypedMap().entries();
        int n = pairs.length();
        ObjectMap_EntryList list = new ObjectMap_EntryList(n / 2);
        for (int i = 0; i < n; i += 2) {
            Object key = pairs.get(i);
            Object value = pairs.get(i+1);
            ObjectMap_Entry entry = createEntry(AnyAsObject.cast(value), StringValue.getString(key));
            list.add(entry);
        }
        return list;
    }

    public Object get(String key) {
        Object value = this.getUntypedMap().get(StringValue.of(key));
        // When the untyped map yields null, the method returns null without calling
        // AnyAsObject.cast.
        return value != null ? (Object)AnyAsObject.cast(value) : null;
    }

    public Object getRequired(String key) {
        return AnyAsObject.cast(this.getUntypedMap().getRequired(StringValue.of(key)));
    }

    public boolean has(String key) {
        return this.getUntypedMap().has(StringValue.of(key));
    }

    public StringList keys() {
        // Both keys and values presize the result to size() before copying into its untyped list.
        StringList result = new StringList(this.size());
        this.getUntypedMap().copyKeysTo(result.getUntypedList());
        return result;
    }

    public ObjectMap set(String key, Object value) {
        this.getUntypedMap().set(StringValue.of(key), value);
        return this;
    }

    public ObjectList values() {
        ObjectList result = new ObjectList(this.size());
        this.getUntypedMap().copyValuesTo(result.getUntypedList());
        return result;
    }

    /**
     * Takes the value first and the key second, the reverse of set's parameter order.
     */
    private static ObjectMap_Entry createEntry(Object value, String key) {
        ObjectMap_Entry entry = new ObjectMap_Entry();
        entry.setValue(value);
        entry.setKey(key);
        return entry;
    }
}
