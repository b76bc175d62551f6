/*
 * General list of arbitrary objects that keeps its items in the untyped list held by ListBase and
 * forwards each call to it. Reads are cast back through AnyAsObject. add, addAll, reverse and sort
 * change the list and return it for chaining. slice and copy create a new list, and the static
 * share methods build an ObjectList from another list.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.AnyAsObject;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ObjectList extends ListBase implements   Iterable<Object> {

    /**
     * Shared static instance made with Integer.MIN_VALUE as its capacity. All references to empty
     * are this one object.
     */
    public static final ObjectList empty = new ObjectList(Integer.MIN_VALUE);

    public ObjectList() {
        // Starts with a capacity of four items.
        this(4);
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList add(Object item) {
        this.getUntypedList().add(item);
        return this;
    }
    public ObjectList addAll(ObjectList list) {
        this.getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public ObjectList copy() {
        // slice(0) runs to Integer.MAX_VALUE, giving a new list with every item. The items are the
        // same object references.
        return slice(0);
    }

    public Object first() {
        return AnyAsObject.cast(this.getUntypedList().first());
    }

    public Object get(int index) {
        return AnyAsObject.cast(this.getUntypedList().get(index));
    }

    public boolean includes(Object item) {
        // True unless indexOf, searching from index 0, returns -1.
        return indexOf(item) != -1;
    }

    public int indexOf(Object item) {
        return indexOf(item, 0);
    }

    public int indexOf(Object item, int start) {
        return this.getUntypedList().indexOf(item, start);
    }

    public void insert(int index, Object item) {
        this.getUntypedList().insert(index, item);
    }

    public void insertAll(int index, ObjectList list) {
        this.getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override public Iterator<Object> iterator() {
        // Each iterator is taken from a new GenericList wrapper over this list.
        return toGeneric().iterator();
    }

    public Object last() {
        return AnyAsObject.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(Object item) {
        // Integer.MAX_VALUE as the start position places no bound below the end of the list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(Object item, int start) {
        return this.getUntypedList().lastIndexOf(item, start);
    }

    public Object pop() {
        return AnyAsObject.cast(this.getUntypedList().pop());
    }

    public int push(Object item) {
        return this.getUntypedList().push(item);
    }

    public ObjectList reverse() {
        this.getUntypedList().reverse();
        return this;
    }

    public void set(int index, Object item) {
        this.getUntypedList().set(index, item);
    }

    public static ObjectList share(List<Object> list) {
        // Converts the Java list through GenericList.toAnyList and then filters it in the ListBase
        // overload.
        return share(new GenericList<Object>(list).toAnyList());
    }

    public static ObjectList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        ObjectList result = new ObjectList(n);
        boolean replace = false;
        // Every non-null item passes instanceof Object. Only null items are therefore skipped, and
        // they set replace. Example: [a, null, b] yields [a, b] with replace true.
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof Object) {
                Object typed = (Object)item;
                result.add(typed);
            } else {
                replace = true;
            }
        }
        // Runs after filtering, so shareWith receives the source and whether any null items were
        // dropped.
        result.shareWith(list, replace);
        return result;
    }

    public Object shift() {
        return AnyAsObject.cast(this.getUntypedList().shift());
    }

    public ObjectList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public ObjectList slice(int from, int to) {
        UntypedList list = this.getUntypedList();
        // The range helpers turn from and to into start and end. end - start sizes the new list
        // that addRange fills with that span.
        int start = list.startRange(from);
        int end = list.endRange(to);
        ObjectList result = new ObjectList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public ObjectList sort() {
        this.getUntypedList().sort();
        return this;
    }

    public List<Object> toGeneric() {
        return new GenericList<Object>(this);
    }

    public int unshift(Object item) {
        return this.getUntypedList().unshift(item);
    }
}
