package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

/**
 * A list of <code>EntitySet</code> objects.
 */
public class EntitySetList extends ListBase implements Iterable<EntitySet> {
    /**
     * A single instance shared by every user of EntitySetList.empty, built with Integer.MIN_VALUE
     * as capacity.
     */
    public static final EntitySetList empty = new EntitySetList(Integer.MIN_VALUE);

    /**
     * Creates a new list with space for at least 4 <code>EntitySet</code> objects.
     */
    public EntitySetList() {
        this(4);
    }

    /**
     * Creates a new list with space for at least <code>minimumCapacity</code> <code>EntitySet</code> objects.
     * @param minimumCapacity a minimum capacity
     */
    public EntitySetList(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Inserts the specified <code>EntitySet</code> object in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @return this list after inserting <code>entitySet</code>
     */
    public EntitySetList add(EntitySet entitySet) {
        getUntypedList().add(entitySet);
        return this;
    }

    /**
     * Inserts the specified list of <code>EntitySet</code> objects in this list.
     * @param list a list of <code>EntitySet</code> objects
     * @return this list after inserting <code>list</code>
     */
    public EntitySetList addAll(EntitySetList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Creates a copy of this list.
     * @return a new list with shared <code>EntitySet</code> objects
     */
    public EntitySetList copy() {
        // Shallow copy: the new list holds the same EntitySet objects.
        return slice(0);
    }

    /**
     * Gets the first <code>EntitySet</code> object in this list.
     * @return the first <code>EntitySet</code> object in this list
     */
    public EntitySet first() {
        return Any_as_xscript_data_EntitySet.cast(getUntypedList().first());
    }

    /**
     * Gets the <code>EntitySet</code> object at the specified index in this list.
     * @param index an <code>EntitySet</code> object index
     * @return the <code>EntitySet</code> object at index <code>index</code> in this list
     */
    public EntitySet get(int index) {
        return Any_as_xscript_data_EntitySet.cast(getUntypedList().get(index));
    }

    /**
     * This list type supplies a comparer that orders entity sets by local name.
     */
    public @Override Comparer getComparer() {
        return EntitySetList_SortByName.singleton;
    }

    /**
     * Checks if this list contains the specified <code>EntitySet</code> object.
     * @param entitySet an <code>EntitySet</code> object
     * @return <code>true</code> if <code>entitySet</code> is in this list; <code>false</code> otherwise
     */
    public boolean includes(EntitySet entitySet) {
        return indexOf(entitySet) != -1;
    }

    /**
     * Gets the index of the first occurrence of the specified <code>EntitySet</code> object in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @return the index of <code>entitySet</code> in this list; -1 if no such item exists
     */
    public int indexOf(EntitySet entitySet) {
        return indexOf(entitySet, 0);
    }

    /**
     * Gets the index of the first occurrence of the specified <code>EntitySet</code> object in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @param fromIndex an index position; <code>entitySet</code> is not found at any index &lt; <code>fromIndex</code>
     * @return the index of <code>entitySet</code> in this list; -1 if no such <code>EntitySet</code> object exists
     */
    public int indexOf(EntitySet entitySet, int fromIndex) {
        return getUntypedList().indexOf(entitySet, fromIndex);
    }

    /**
     * Inserts an <code>EntitySet</code> object in this list at the specified index.
     * @param index an <code>EntitySet</code> object index
     * @param entitySet an <code>EntitySet</code> object
     */
    public void insert(int index, EntitySet entitySet) {
        getUntypedList().insert(index, entitySet);
    }

    /**
     * Inserts a list of <code>EntitySet</code> objects in this list at the specified index.
     * @param index an <code>EntitySet</code> object index
     * @param list a list of <code>EntitySet</code> objects
     */
    public void insertAll(int index, EntitySetList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Gets an <code>EntitySet</code> iterator, used to iterate from the first to the last <code>EntitySet</code> object in this list.
     * @return an iterator for all <code>EntitySet</code> objects in this list
     */
    public @Override Iterator<EntitySet> iterator() {
        // Builds a new GenericList view on each call and iterates that view.
        return toGeneric().iterator();
    }

    /**
     * Gets the last <code>EntitySet</code> object in this list.
     * @return the last <code>EntitySet</code> object in this list
     */
    public EntitySet last() {
        return Any_as_xscript_data_EntitySet.cast(getUntypedList().last());
    }

    /**
     * Gets the index of the last occurrence of the specified <code>EntitySet</code> object in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @return the index of <code>entitySet</code> in this list; -1 if no such <code>EntitySet</code> object exists
     */
    public int lastIndexOf(EntitySet entitySet) {
        // Integer.MAX_VALUE as the starting index lets the search begin at the last item, whatever
        // the list length.
        return lastIndexOf(entitySet, Integer.MAX_VALUE);
    }

    /**
     * Gets the index of the last occurrence of the specified <code>EntitySet</code> object in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @param startingIndex a starting position
     * @return the index of <code>entitySet</code> in this list that is the closest to and lower or equal to <code>startingIndex</code>; -1 if no such <code>EntitySet</code> object exists
     */
    public int lastIndexOf(EntitySet entitySet, int startingIndex) {
        return getUntypedList().lastIndexOf(entitySet, startingIndex);
    }

    /**
     * Removes the last <code>EntitySet</code> object from this list.
     * @return the removed <code>EntitySet</code> object
     */
    public EntitySet pop() {
        return Any_as_xscript_data_EntitySet.cast(getUntypedList().pop());
    }

    /**
     * Inserts the specified <code>EntitySet</code> object as the last item in this list.
     * @param entitySet an <code>EntitySet</code> object
     * @return the new number of <code>EntitySet</code> objects in this list
     */
    public int push(EntitySet entitySet) {
        return getUntypedList().push(entitySet);
    }

    /**
     * Inverts the order of the <code>EntitySet</code> objects in this list.
     * @return this list after inverting the order of its <code>EntitySet</code> objects
     */
    public EntitySetList reverse() {
        getUntypedList().reverse();
        return this;
    }

    /**
     * Sets the <code>EntitySet</code> object at the specified index in this list.
     * @param index an <code>EntitySet</code> object index
     * @param entitySet an <code>EntitySet</code> object
     */
    public void set(int index, EntitySet entitySet) {
        getUntypedList().set(index, entitySet);
    }

    /**
     * Wraps the Java list as an untyped list first, then applies the same filtering as the
     * ListBase overload.
     */
    public static EntitySetList share(java.util.List<EntitySet> list) {
        return share(new GenericList<EntitySet>(list).toAnyList());
    }

    /**
     * Builds a typed list holding only the items that are EntitySet objects, in source order.
     * Anything else is left out and sets replace, null included. For example, [s, 7, t] yields [s,
     * t] with replace true. shareWith then receives the source and that flag.
     */
    public static EntitySetList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        EntitySetList result = new EntitySetList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object value = items.get(i);
            if (value instanceof EntitySet) {
                EntitySet item = (EntitySet)value;
                result.add(item);
            } else replace = true;
        }
        result.shareWith(list, replace);
        return result;
    }

    public EntitySet shift() {
        return Any_as_xscript_data_EntitySet.cast(getUntypedList().shift());
    }

    public EntitySetList slice(int startIndex) {
        // An end of Integer.MAX_VALUE means up to the end of the list.
        return slice(startIndex, Integer.MAX_VALUE);
    }

    /**
     * Both bounds pass through startRange and endRange before use. The result is sized to exactly
     * the range: start 1 and end 4 give a capacity of 3.
     */
    public EntitySetList slice(int paramStartIndex, int paramEndIndex) {
        UntypedList list = getUntypedList();
        int startIndex = list.startRange(paramStartIndex);
        int endIndex = list.endRange(paramEndIndex);
        EntitySetList result = new EntitySetList(endIndex - startIndex);
        result.getUntypedList().addRange(list, startIndex, endIndex);
        return result;
    }

    public EntitySetList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<EntitySet> toGeneric() {
        return new GenericList<EntitySet>(this);
    }

    public int unshift(EntitySet entitySet) {
        return getUntypedList().unshift(entitySet);
    }
}
