/*
 * Typed list of PolygonCoordinates that keeps its items in the untyped list held by ListBase and
 * forwards every operation to it. Reads are cast back through
 * Any_as_xscript_data_PolygonCoordinates. add, addAll, reverse and sort change this list and
 * return it for chaining, while slice and copy return a new list. The static share methods build a
 * typed list from another list by keeping only its PolygonCoordinates items.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MultiPolygonCoordinates extends ListBase implements   Iterable<PolygonCoordinates> {

    /**
     * A shared static instance created with Integer.MIN_VALUE as its capacity. Each use of empty
     * refers to this one object.
     */
    public static final MultiPolygonCoordinates empty = new MultiPolygonCoordinates(Integer.MIN_VALUE);

    public MultiPolygonCoordinates() {
        // The no-argument constructor starts with room for four items.
        this(4);
    }

    public MultiPolygonCoordinates(int capacity) {
        super(capacity);
    }

    public MultiPolygonCoordinates add(PolygonCoordinates item) {
        this.getUntypedList().add(item);
        return this;
    }
    public MultiPolygonCoordinates addAll(MultiPolygonCoordinates list) {
        this.getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public MultiPolygonCoordinates copy() {
        // Copies the whole list through slice(0), which runs to Integer.MAX_VALUE. The new list
        // holds the same PolygonCoordinates objects, not clones of them.
        return slice(0);
    }

    public PolygonCoordinates first() {
        return Any_as_xscript_data_PolygonCoordinates.cast(this.getUntypedList().first());
    }

    public PolygonCoordinates get(int index) {
        return Any_as_xscript_data_PolygonCoordinates.cast(this.getUntypedList().get(index));
    }

    public boolean includes(PolygonCoordinates item) {
        // An item is present when indexOf, searching from index 0, does not return the -1
        // sentinel.
        return indexOf(item) != -1;
    }

    public int indexOf(PolygonCoordinates item) {
        return indexOf(item, 0);
    }

    public int indexOf(PolygonCoordinates item, int start) {
        return this.getUntypedList().indexOf(item, start);
    }

    public void insert(int index, PolygonCoordinates item) {
        this.getUntypedList().insert(index, item);
    }

    public void insertAll(int index, MultiPolygonCoordinates list) {
        this.getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override public Iterator<PolygonCoordinates> iterator() {
        // Iteration goes through a fresh GenericList wrapper around this list.
        return toGeneric().iterator();
    }

    public PolygonCoordinates last() {
        return Any_as_xscript_data_PolygonCoordinates.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(PolygonCoordinates item) {
        // Uses Integer.MAX_VALUE as the start position, so no index of the list lies beyond it.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(PolygonCoordinates item, int start) {
        return this.getUntypedList().lastIndexOf(item, start);
    }

    public PolygonCoordinates pop() {
        return Any_as_xscript_data_PolygonCoordinates.cast(this.getUntypedList().pop());
    }

    public int push(PolygonCoordinates item) {
        return this.getUntypedList().push(item);
    }

    public MultiPolygonCoordinates reverse() {
        this.getUntypedList().reverse();
        return this;
    }

    public void set(int index, PolygonCoordinates item) {
        this.getUntypedList().set(index, item);
    }

    public static MultiPolygonCoordinates share(List<PolygonCoordinates> list) {
        // The Java list is wrapped in a raw GenericList and turned into a ListBase with toAnyList,
        // and the ListBase overload then filters it.
        return share(new GenericList(list).toAnyList());
    }

    public static MultiPolygonCoordinates share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        MultiPolygonCoordinates result = new MultiPolygonCoordinates(n);
        // Records whether the source held any item that is not a PolygonCoordinates, null
        // included. Those items are skipped. Example: [a, 5, b] yields [a, b] and replace true,
        // while [a, b] yields [a, b] and replace false.
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof PolygonCoordinates) {
                PolygonCoordinates typed = (PolygonCoordinates)item;
                result.add(typed);
            } else {
                replace = true;
            }
        }
        // Called after filtering, so shareWith receives both the source and whether any of its
        // items were dropped.
        result.shareWith(list, replace);
        return result;
    }

    public PolygonCoordinates shift() {
        return Any_as_xscript_data_PolygonCoordinates.cast(this.getUntypedList().shift());
    }

    public MultiPolygonCoordinates slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public MultiPolygonCoordinates slice(int from, int to) {
        UntypedList list = this.getUntypedList();
        // The untyped list's range helpers turn from and to into bounds. The difference end -
        // start is the capacity of the new list that addRange fills.
        int start = list.startRange(from);
        int end = list.endRange(to);
        MultiPolygonCoordinates result = new MultiPolygonCoordinates(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public MultiPolygonCoordinates sort() {
        this.getUntypedList().sort();
        return this;
    }

    public List<PolygonCoordinates> toGeneric() {
        return new GenericList<PolygonCoordinates>(this);
    }

    public int unshift(PolygonCoordinates item) {
        return this.getUntypedList().unshift(item);
    }
}
