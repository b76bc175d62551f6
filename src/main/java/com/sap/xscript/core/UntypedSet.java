/*
 * Keeps a set of arbitrary objects in a java.util.HashSet, but records null in the has_null flag
 * instead of storing it in the set. add, has, delete and values each branch on null to keep this
 * split.
 */
package com.sap.xscript.core;

import java.util.HashSet;

public class UntypedSet {
    private HashSet<Object> my_set;
    /**
     * Adding null sets this flag; delete(null) and clear reset it.
     */
    private boolean has_null = false;
    
    // constructor
    public UntypedSet(int initialCapacity) {
        super();
        int capacity = IntMath.max(0, initialCapacity);
        my_set = new HashSet<Object>(capacity);
    }
    
    // add
    public void add(Object value) {
        if (value == null) {
            has_null = true;
        }
        else {
            my_set.add(value);
        }
        return;
    }
    
    // clear
    public void clear() {
        has_null = false;
        my_set.clear();
        return;
    }
    
    // copyValuesTo
    public void copyValuesTo(UntypedList list) {
        list.addAll(this.values());
        return;
    }
    
    // delete
    public boolean delete(Object value) {
        boolean result = true;
        if (value == null) {
            has_null = false;
        }
        else {
            result = my_set.remove(value);
        }
        return result;
    }
    
    // has
    public boolean has(Object value) {
        return (value == null) ? has_null : my_set.contains(value);
    }
    
    // size
    public int size() {
        return my_set.size();
    }
    
    // toString
    public String toString() {
        // Prints the values snapshot, so the text uses the bracketed JSON form of UntypedList.
        return this.values().toString();
    }
    
    // values
    public UntypedList values() {
        // null comes first when present, followed by the other members in HashSet order.
        UntypedList result = new UntypedList(this.size());
        if (has_null) {
            result.add(null);
        }
        for (Object value : my_set) {
            result.add(value);
        }
        return result;
    }
}
