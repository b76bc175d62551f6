/*
 * Typed list of PointCoordinates that keeps its items in the untyped list held by ListBase and
 * forwards each operation to it. Values read back are cast through
 * Any_as_xscript_data_PointCoordinates. Mutators such as add, addAll, reverse and sort change this
 * list in place and return it, so calls can be chained. slice and copy build a new list instead.
 * The static share methods build a typed list over an existing list and keep only the items of the
 * right class.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class MultiPointCoordinates extends ListBase implements   Iterable<PointCoordinates> {

    /**
     * A single shared instance built with Integer.MIN_VALUE as its capacity argument. Every
     * reference to empty is this same object.
     */
    public static final MultiPointCoordinates empty = new MultiPointCoordinates(Integer.MIN_VALUE);

    public MultiPointCoordinates() {
        // The default starting capacity is four items.
        this(4);
    }

    public MultiPointCoordinates(int capacity) {
        super(capacity);
    }

    public MultiPointCoordinates add(PointCoordinates item) {
        this.getUntypedList().add(item);
        return this;
    }
    public MultiPointCoordinates addAll(MultiPointCoordinates list) {
        this.getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public MultiPointCoordinates copy() {
        // slice(0) ends at Integer.MAX_VALUE, so the copy is a new list holding every item. The
        // PointCoordinates objects themselves are the same instances, not duplicates.
        return slice(0);
    }

    public PointCoordinates first() {
        return Any_as_xscript_data_PointCoordinates.cast(this.getUntypedList().first());
    }

    public PointCoordinates get(int index) {
        return Any_as_xscript_data_PointCoordinates.cast(this.getUntypedList().get(index));
    }

    public boolean includes(PointCoordinates item) {
        // Relies on indexOf returning -1 when the item is not found from index 0 onwards.
        return indexOf(item) != -1;
    }

    public int indexOf(PointCoordinates item) {
        return indexOf(item, 0);
    }

    public int indexOf(PointCoordinates item, int start) {
        return this.getUntypedList().indexOf(item, start);
    }

    public void insert(int index, PointCoordinates item) {
        this.getUntypedList().insert(index, item);
    }

    public void insertAll(int index, MultiPointCoordinates list) {
        this.getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override public Iterator<PointCoordinates> iterator() {
        // Each call wraps this list in a new GenericList and iterates through that wrapper.
        return toGeneric().iterator();
    }

    public PointCoordinates last() {
        return Any_as_xscript_data_PointCoordinates.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(PointCoordinates item) {
        // Integer.MAX_VALUE is the largest int, so the start position puts no limit below the end
        // of the list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(PointCoordinates item, int start) {
        return this.getUntypedList().lastIndexOf(item, start);
    }

    public PointCoordinates pop() {
        return Any_as_xscript_data_PointCoordinates.cast(this.getUntypedList().pop());
    }

    public int push(PointCoordinates item) {
        return this.getUntypedList().push(item);
    }

    public MultiPointCoordinates reverse() {
        this.getUntypedList().reverse();
        return this;
    }

    public void set(int index, PointCoordinates item) {
        this.getUntypedList().set(index, item);
    }

    public static MultiPointCoordinates share(List<PointCoordinates> list) {
        // Wraps the Java list in a raw GenericList and converts it with toAnyList, so the ListBase
        // overload below does the filtering.
        return share(new GenericList(list).toAnyList());
    }

    public static MultiPointCoordinates share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        MultiPointCoordinates result = new MultiPointCoordinates(n);
        // Set to true once any item is not a PointCoordinates. Such items are left out of result,
        // and that includes null, since instanceof is false for null. For example, the source [p1,
        // "x", p2] gives the result [p1, p2] with replace true.
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof PointCoordinates) {
                PointCoordinates typed = (PointCoordinates)item;
                result.add(typed);
            } else {
                replace = true;
            }
        }
        // Runs only after result holds the typed items. It hands shareWith the source list and the
        // replace flag.
        result.shareWith(list, replace);
        return result;
    }

    public PointCoordinates shift() {
        return Any_as_xscript_data_PointCoordinates.cast(this.getUntypedList().shift());
    }

    public MultiPointCoordinates slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public MultiPointCoordinates slice(int from, int to) {
        UntypedList list = this.getUntypedList();
        // start and end come from the untyped list's range helpers. end - start then sizes the new
        // list before addRange copies the items of that span into it.
        int start = list.startRange(from);
        int end = list.endRange(to);
        MultiPointCoordinates result = new MultiPointCoordinates(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public MultiPointCoordinates sort() {
        this.getUntypedList().sort();
        return this;
    }

    public List<PointCoordinates> toGeneric() {
        return new GenericList<PointCoordinates>(this);
    }

    public int unshift(PointCoordinates item) {
        return this.getUntypedList().unshift(item);
    }
}
