/*
 * Gives a LocalDate-typed face to the untyped list storage held by ListBase. Every method forwards
 * to getUntypedList(), and each read casts the element back with
 * Any_as_xscript_data_LocalDate.cast. add, addAll, reverse and sort change the list in place and
 * return the same object so calls can be chained. copy and slice build a new list instead. The
 * static share methods build a list from outside data, keep only LocalDate elements and link the
 * result to its source through shareWith.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

public class LocalDateList extends ListBase implements Iterable<LocalDate> {
    public LocalDateList() {
        this(4);
    }

    public LocalDateList(int size) {
        super(size);
    }

    public LocalDateList add(LocalDate v) {
        getUntypedList().add(v);
        return this;
    }

    public LocalDateList addAll(LocalDateList v) {
        getUntypedList().addAll(v.getUntypedList());
        return this;
    }
    
    public LocalDateList copy() {
        // copy is a slice from index 0 to the end. It builds a new LocalDateList with its own
        // untyped storage, so adding to or sorting the copy leaves this list's order and length
        // alone.
        return slice(0);
    }

    public LocalDate first() {
        return Any_as_xscript_data_LocalDate.cast(getUntypedList().first());
    }

    public LocalDate get(int i) {
        return Any_as_xscript_data_LocalDate.cast(getUntypedList().get(i));
    }

    public boolean includes(LocalDate value) {
        // True whenever indexOf, searching from position 0, returns anything other than -1.
        return indexOf(value) != -1;
    }

    public int indexOf(LocalDate value) {
        return indexOf(value, 0);
    }

    public int indexOf(LocalDate value, int start) {
        return getUntypedList().indexOf(value, start);
    }

    public void insert(int i, LocalDate v) {
        getUntypedList().insert(i, v);
    }

    public void insertAll(int i, LocalDateList v) {
        getUntypedList().insertAll(i, v.getUntypedList());
    }

    @Override
    public Iterator<LocalDate> iterator() {
        // Each call builds a fresh GenericList around this list through toGeneric and iterates
        // that.
        return toGeneric().iterator();
    }

    public LocalDate last() {
        return Any_as_xscript_data_LocalDate.cast(getUntypedList().last());
    }

    public int lastIndexOf(LocalDate value) {
        // Passes Integer.MAX_VALUE as the start instead of the current length, leaving it to the
        // untyped list's lastIndexOf to bound the backward search.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(LocalDate value, int start) {
        return getUntypedList().lastIndexOf(value, start);
    }

    public LocalDate pop() {
        return Any_as_xscript_data_LocalDate.cast(getUntypedList().pop());
    }

    public int push(LocalDate v) {
        return getUntypedList().push(v);
    }

    public LocalDateList reverse() {
        getUntypedList().reverse();
        return this;
    }
    
    public void set(int i, LocalDate v) {
        getUntypedList().set(i, v);
    }

    public static LocalDateList share(java.util.List<LocalDate> list) {
        // Wraps the java.util.List in a GenericList and turns it into an any-list. The filtering
        // share overload below then decides which elements are kept.
        return share(new GenericList(list).toAnyList());
    }
    
    /**
     * Keeps only elements that are LocalDate instances, in their original order; replace
     * becomes true as soon as one element is skipped, and is handed to shareWith together with
     * the source list.
     */
    public static LocalDateList share(ListBase list) {
        UntypedList values = list.getUntypedList();
        int n = values.length();
        boolean replace = false;
        // Capacity n is enough because at most n elements pass the instanceof test.
        LocalDateList result = new LocalDateList(n);
        for (int i = 0; i < n; i++) {
            Object item = values.get(i);
            if (item instanceof LocalDate) {
                LocalDate value = (LocalDate)item;
                result.add(value);
            }
            else {
                replace = true;
            }
        }                
        result.shareWith(list, replace);
        return result;
    }    
    
    public LocalDate shift() {
        return Any_as_xscript_data_LocalDate.cast(getUntypedList().shift());
    }
    
    public LocalDateList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    public LocalDateList slice(int start, int end) {
        UntypedList list = getUntypedList();
        // startRange and endRange normalise the caller's bounds with the untyped list's own rules
        // before anything is copied. The new list is sized to end - start, which is the count
        // addRange copies.
        start = list.startRange(start);
        end = list.endRange(end);
        LocalDateList result = new LocalDateList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }
    
    public LocalDateList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<LocalDate> toGeneric() {
        return new GenericList<LocalDate>(this);
    }
    
    public int unshift(LocalDate v) {
        return getUntypedList().unshift(v);
    }

    public final static LocalDateList empty = new LocalDateList(Integer.MIN_VALUE);
}
