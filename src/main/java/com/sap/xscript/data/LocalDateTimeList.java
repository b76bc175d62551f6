/*
 * Wraps the untyped storage of ListBase so it reads and writes LocalDateTime values. Each method
 * delegates to getUntypedList(), and elements coming back out pass through
 * Any_as_xscript_data_LocalDateTime.cast. In-place mutators such as add, addAll, reverse and sort
 * return the same list for chaining. copy and slice produce a separate list. The static share
 * methods build a list from another list, keep only LocalDateTime elements and link the result to
 * its source through shareWith.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

public class LocalDateTimeList extends ListBase implements Iterable<LocalDateTime> {
    public LocalDateTimeList() {
        this(4);
    }

    public LocalDateTimeList(int size) {
        super(size);
    }

    public LocalDateTimeList add(LocalDateTime v) {
        getUntypedList().add(v);
        return this;
    }

    public LocalDateTimeList addAll(LocalDateTimeList v) {
        getUntypedList().addAll(v.getUntypedList());
        return this;
    }
    
    public LocalDateTimeList copy() {
        // Slices from index 0 to the end, so the copy gets its own untyped storage. Pushing to or
        // sorting the copy does not change this list's length or order.
        return slice(0);
    }

    public LocalDateTime first() {
        return Any_as_xscript_data_LocalDateTime.cast(getUntypedList().first());
    }

    public LocalDateTime get(int i) {
        return Any_as_xscript_data_LocalDateTime.cast(getUntypedList().get(i));
    }

    public boolean includes(LocalDateTime value) {
        // True exactly when indexOf, starting at position 0, finds the value, meaning its result
        // is not -1.
        return indexOf(value) != -1;
    }

    public int indexOf(LocalDateTime value) {
        return indexOf(value, 0);
    }

    public int indexOf(LocalDateTime value, int start) {
        return getUntypedList().indexOf(value, start);
    }

    public void insert(int i, LocalDateTime v) {
        getUntypedList().insert(i, v);
    }

    public void insertAll(int i, LocalDateTimeList v) {
        getUntypedList().insertAll(i, v.getUntypedList());
    }

    @Override
    public Iterator<LocalDateTime> iterator() {
        // Each iterator call creates a new GenericList around this list via toGeneric and iterates
        // that.
        return toGeneric().iterator();
    }

    public LocalDateTime last() {
        return Any_as_xscript_data_LocalDateTime.cast(getUntypedList().last());
    }

    public int lastIndexOf(LocalDateTime value) {
        // Uses Integer.MAX_VALUE as the start rather than the current length, so the untyped
        // list's lastIndexOf decides where the backward search begins.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(LocalDateTime value, int start) {
        return getUntypedList().lastIndexOf(value, start);
    }

    public LocalDateTime pop() {
        return Any_as_xscript_data_LocalDateTime.cast(getUntypedList().pop());
    }

    public int push(LocalDateTime v) {
        return getUntypedList().push(v);
    }

    public LocalDateTimeList reverse() {
        getUntypedList().reverse();
        return this;
    }
    
    public void set(int i, LocalDateTime v) {
        getUntypedList().set(i, v);
    }

    public static LocalDateTimeList share(java.util.List<LocalDateTime> list) {
        // Turns the java.util.List into an any-list through GenericList and passes it to the
        // filtering share overload below.
        return share(new GenericList(list).toAnyList());
    }
    
    /**
     * Keeps only elements that are LocalDateTime instances, in their original order; replace
     * becomes true as soon as one element is skipped, and is handed to shareWith together with
     * the source list.
     */
    public static LocalDateTimeList share(ListBase list) {
        UntypedList values = list.getUntypedList();
        int n = values.length();
        boolean replace = false;
        // Capacity n suffices since at most n elements survive the instanceof filter.
        LocalDateTimeList result = new LocalDateTimeList(n);
        for (int i = 0; i < n; i++) {
            Object item = values.get(i);
            if (item instanceof LocalDateTime) {
                LocalDateTime value = (LocalDateTime)item;
                result.add(value);
            }
            else {
                replace = true;
            }
        }                
        result.shareWith(list, replace);
        return result;
    }    
    
    public LocalDateTime shift() {
        return Any_as_xscript_data_LocalDateTime.cast(getUntypedList().shift());
    }
    
    public LocalDateTimeList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }
    
    public LocalDateTimeList slice(int start, int end) {
        UntypedList list = getUntypedList();
        // Normalises start and end with the untyped list's startRange and endRange before copying.
        // The new list is sized to end - start, the number of elements addRange moves.
        start = list.startRange(start);
        end = list.endRange(end);
        LocalDateTimeList result = new LocalDateTimeList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }
    
    public LocalDateTimeList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<LocalDateTime> toGeneric() {
        return new GenericList<LocalDateTime>(this);
    }
    
    public int unshift(LocalDateTime v) {
        return getUntypedList().unshift(v);
    }

    public final static LocalDateTimeList empty = new LocalDateTimeList(Integer.MIN_VALUE);
}
