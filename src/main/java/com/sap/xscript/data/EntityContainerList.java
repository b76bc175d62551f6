package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

/**
 * A list of <code>EntityContainer</code> objects.
 */
public class EntityContainerList extends ListBase implements Iterable<EntityContainer> {
    /**
     * A single instance shared by every user of EntityContainerList.empty, built through the
     * capacity constructor with Integer.MIN_VALUE.
     */
    public static final EntityContainerList empty = new EntityContainerList(Integer.MIN_VALUE);

    /**
     * Creates a new list with space for at least 4 <code>EntityContainer</code> objects.
     */
    public EntityContainerList() {
        this(4);
    }

    /**
     * Creates a new list with space for at least <code>minimumCapacity</code> <code>EntityContainer</code> objects.
     * @param minimumCapacity a minimum capacity
     */
    public EntityContainerList(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Inserts the specified <code>EntityContainer</code> object in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @return this list after inserting <code>entityContainer</code>
     */
    public EntityContainerList add(EntityContainer entityContainer) {
        getUntypedList().add(entityContainer);
        return this;
    }

    /**
     * Inserts the specified list of <code>EntityContainer</code> objects in this list.
     * @param list a list of <code>EntityContainer</code> objects
     * @return this list after inserting <code>list</code>
     */
    public EntityContainerList addAll(EntityContainerList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Creates a copy of this list.
     * @return a new list with shared <code>EntityContainer</code> objects
     */
    public EntityContainerList copy() {
        // Shallow copy: the new list holds the same EntityContainer objects, so a change to an
        // item shows through both lists.
        return slice(0);
    }

    /**
     * Gets the first <code>EntityContainer</code> object in this list.
     * @return the first <code>EntityContainer</code> object in this list
     */
    public EntityContainer first() {
        // The untyped item is cast back to EntityContainer on the way out; the same holds for get,
        // last, pop and shift.
        return Any_as_xscript_data_EntityContainer.cast(getUntypedList().first());
    }

    /**
     * Gets the <code>EntityContainer</code> object at the specified index in this list.
     * @param index an <code>EntityContainer</code> object index
     * @return the <code>EntityContainer</code> object at index <code>index</code> in this list
     */
    public EntityContainer get(int index) {
        return Any_as_xscript_data_EntityContainer.cast(getUntypedList().get(index));
    }

    /**
     * Checks if this list contains the specified <code>EntityContainer</code> object.
     * @param entityContainer an <code>EntityContainer</code> object
     * @return <code>true</code> if <code>entityContainer</code> is in this list; <code>false</code> otherwise
     */
    public boolean includes(EntityContainer entityContainer) {
        return indexOf(entityContainer) != -1;
    }

    /**
     * Gets the index of the first occurrence of the specified <code>EntityContainer</code> object in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @return the index of <code>entityContainer</code> in this list; -1 if no such item exists
     */
    public int indexOf(EntityContainer entityContainer) {
        return indexOf(entityContainer, 0);
    }

    /**
     * Gets the index of the first occurrence of the specified <code>EntityContainer</code> object in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @param fromIndex an index position; <code>entityContainer</code> is not found at any index &lt; <code>fromIndex</code>
     * @return the index of <code>entityContainer</code> in this list; -1 if no such <code>EntityContainer</code> object exists
     */
    public int indexOf(EntityContainer entityContainer, int fromIndex) {
        return getUntypedList().indexOf(entityContainer, fromIndex);
    }

    /**
     * Inserts an <code>EntityContainer</code> object in this list at the specified index.
     * @param index an <code>EntityContainer</code> object index
     * @param entityContainer an <code>EntityContainer</code> object
     */
    public void insert(int index, EntityContainer entityContainer) {
        getUntypedList().insert(index, entityContainer);
    }

    /**
     * Inserts a list of <code>EntityContainer</code> objects in this list at the specified index.
     * @param index an <code>EntityContainer</code> object index
     * @param list a list of <code>EntityContainer</code> objects
     */
    public void insertAll(int index, EntityContainerList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Gets an <code>EntityContainer</code> iterator, used to iterate from the first to the last <code>EntityContainer</code> object in this list.
     * @return an iterator for all <code>EntityContainer</code> objects in this list
     */
    public @Override Iterator<EntityContainer> iterator() {
        // Builds a new GenericList view on each call and iterates that view.
        return toGeneric().iterator();
    }

    /**
     * Gets the last <code>EntityContainer</code> object in this list.
     * @return the last <code>EntityContainer</code> object in this list
     */
    public EntityContainer last() {
        return Any_as_xscript_data_EntityContainer.cast(getUntypedList().last());
    }

    /**
     * Gets the index of the last occurrence of the specified <code>EntityContainer</code> object in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @return the index of <code>entityContainer</code> in this list; -1 if no such <code>EntityContainer</code> object exists
     */
    public int lastIndexOf(EntityContainer entityContainer) {
        // Integer.MAX_VALUE as the starting index lets the search begin at the last item, whatever
        // the list length.
        return lastIndexOf(entityContainer, Integer.MAX_VALUE);
    }

    /**
     * Gets the index of the last occurrence of the specified <code>EntityContainer</code> object in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @param startingIndex a starting position
     * @return the index of <code>entityContainer</code> in this list that is the closest to and lower or equal to <code>startingIndex</code>; -1 if no such <code>EntityContainer</code> object exists
     */
    public int lastIndexOf(EntityContainer entityContainer, int startingIndex) {
        return getUntypedList().lastIndexOf(entityContainer, startingIndex);
    }

    /**
     * Removes the last <code>EntityContainer</code> object from this list.
     * @return the removed <code>EntityContainer</code> object
     */
    public EntityContainer pop() {
        return Any_as_xscript_data_EntityContainer.cast(getUntypedList().pop());
    }

    /**
     * Inserts the specified <code>EntityContainer</code> object as the last item in this list.
     * @param entityContainer an <code>EntityContainer</code> object
     * @return the new number of <code>EntityContainer</code> objects in this list
     */
    public int push(EntityContainer entityContainer) {
        return getUntypedList().push(entityContainer);
    }

    /**
     * Inverts the order of the <code>EntityContainer</code> objects in this list.
     * @return this list after inverting the order of its <code>EntityContainer</code> objects
     */
    public EntityContainerList reverse() {
        getUntypedList().reverse();
        return this;
    }

    /**
     * Sets the <code>EntityContainer</code> object at the specified index in this list.
     * @param index an <code>EntityContainer</code> object index
     * @param entityContainer an <code>EntityContainer</code> object
     */
    public void set(int index, EntityContainer entityContainer) {
        getUntypedList().set(index, entityContainer);
    }

    /**
     * Wraps the Java list as an untyped list first, then applies the same filtering as the
     * ListBase overload.
     */
    public static EntityContainerList share(java.util.List<EntityContainer> list) {
        return share(new GenericList<EntityContainer>(list).toAnyList());
    }

    /**
     * Builds a typed list holding only the items that are EntityContainer objects, in source
     * order. Anything else is left out and sets replace, null included, since instanceof is false
     * for null. For example, a source of [a, "x", b] yields [a, b] with replace true. shareWith
     * then receives the source and that flag.
     */
    public static EntityContainerList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        EntityContainerList result = new EntityContainerList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object value = items.get(i);
            if (value instanceof EntityContainer) {
                EntityContainer item = (EntityContainer)value;
                result.add(item);
            } else replace = true;
        }
        result.shareWith(list, replace);
        return result;
    }

    public EntityContainer shift() {
        return Any_as_xscript_data_EntityContainer.cast(getUntypedList().shift());
    }

    public EntityContainerList slice(int startIndex) {
        // An end of Integer.MAX_VALUE means up to the end of the list.
        return slice(startIndex, Integer.MAX_VALUE);
    }

    /**
     * Both bounds pass through startRange and endRange before use. The result is sized to exactly
     * the range, so start 2 and end 5 give a capacity of 3.
     */
    public EntityContainerList slice(int paramStartIndex, int paramEndIndex) {
        UntypedList list = getUntypedList();
        int startIndex = list.startRange(paramStartIndex);
        int endIndex = list.endRange(paramEndIndex);
        EntityContainerList result = new EntityContainerList(endIndex - startIndex);
        result.getUntypedList().addRange(list, startIndex, endIndex);
        return result;
    }

    public EntityContainerList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<EntityContainer> toGeneric() {
        // A view over this list, typed as a Java list.
        return new GenericList<EntityContainer>(this);
    }

    public int unshift(EntityContainer entityContainer) {
        return getUntypedList().unshift(entityContainer);
    }
}
