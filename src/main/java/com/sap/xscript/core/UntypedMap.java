/*
 * Wraps a java.util.HashMap with script-style map operations whose list results are new
 * UntypedList snapshots. keys and values copy the current contents in the HashMap's iteration
 * order, which follows neither insertion nor sorting. entries and toString both walk the keys list
 * and look up each key again.
 */
package com.sap.xscript.core;

import java.util.HashMap;
import java.util.Set;

public class UntypedMap {
    private HashMap<Object,Object> my_map;
    
    // constructor
    public UntypedMap(int initialCapacity) {
        super();
        // A negative capacity becomes zero, because HashMap rejects negative values.
        int capacity = IntMath.max(0, initialCapacity);
        my_map = new HashMap<Object,Object>(capacity);
    }
    
    // clear
    public void clear() {
        my_map.clear();
        return;
    }
    
    // copyKeysTo
    public void copyKeysTo(UntypedList list) {
        list.addAll(this.keys());
        return;
    }
    
    // copyValuesTo
    public void copyValuesTo(UntypedList list) {
        list.addAll(this.values());
        return;
    }
    
    // delete
    public boolean delete(Object key) {
        // Presence is checked before removal, so the result tells whether the key existed, even
        // when it was mapped to null.
        boolean result = this.has(key);
        my_map.remove(key);
        return result;
    }
    
    // entries
    public UntypedList entries() {
        // A flat list that alternates key and value: a map of 3 entries yields 6 items, with the
        // keys at even indexes.
        UntypedList result = new UntypedList(this.size());
        UntypedList list = this.keys();
        int n = list.length();
        for (int i = 0; i < n; i++) {
            Object key = list.get(i);
            Object value = this.get(key);
            result.add(key);
            result.add(value);
        }
        return result;
    }
    
    // get
    public Object get(Object key) {
        return my_map.get(key);
    }
    
    // getRequired
    public Object getRequired(Object key) {
        Object value = this.get(key);
        // A key mapped to null throws just like an absent key, since get returns null for both.
        if (value == null) {
            throw MissingEntryException.withMessage(CharBuffer.append2("Missing required entry for key: ",NullableObject.toString(key)));
        }
        return value;
    }
    
    // has
    public boolean has(Object key) {
        return my_map.containsKey(key);
    }
    
    // keys
    public UntypedList keys() {
        UntypedList result = new UntypedList(this.size());
        // The key set is read once into a new list, so later changes to the map do not show in the
        // result.
        Set<Object> keys = my_map.keySet();
        for (Object key : keys) {
            result.add(key);
        }
        return result;
    }
    
    // set
    public void set(Object key, Object value) {
        my_map.put(key, value);
        return;
    }
    
    // size
    public int size() {
        return my_map.size();
    }
    
    // toString
    public String toString() {
        CharBuffer text = new CharBuffer();
        text.add('{');
        UntypedList list = this.keys();
        int n = list.length();
        // Skips the comma before the first pair; the output reads {key:value,key:value}, with each
        // side rendered by NullableObject.toJSON.
        boolean comma = false;
        for (int i = 0; i < n; i++) {
            Object key = list.get(i);
            if (comma) {
                text.add(',');
            }
            else {
                comma = true;
            }
            Object value = this.get(key);
            text.append(NullableObject.toJSON(key));
            text.add(':');
            text.append(NullableObject.toJSON(value));
        }
        text.add('}');
        return text.toString();
    }

    // values
    public UntypedList values() {
        UntypedList result = new UntypedList(this.size());
        Iterable<Object> list = my_map.values();
        for (Object value : list) {
            result.add(value);
        }
        return result;
    }
}
