package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list of GeographyValue objects.
 */
public class GeographyValueList extends ListBase implements Iterable<GeographyValue> {
    
    /**
     * Creates a list with a default initial capacity.
     * 
     * @see #GeographyValueList(int) GeographyValueList
     */
    public GeographyValueList() {
        // Default initial capacity of 4.
        this(4);
    }
    
    /**
     * Creates a list with the specified initial capacity.
     *
     * @param capacity the default capacity of the list.
     */
    public GeographyValueList(int capacity) {
        super(capacity);
    }

    /**
     * Add one item to the end of the list.
     * 
     * @param item the item to add.
     * @return the list.
     */
    public GeographyValueList add(GeographyValue item) {
        // Returns this so calls can be chained. Compare push, which returns the new size.
        getUntypedList().add(item);
        return this;
    }

    /**
     * Add list to the end of the list.
     * 
     * @param list the list to add.
     * @return the target list.
     */
    public GeographyValueList addAll(GeographyValueList list) {
        // Returns this for chaining, as add does.
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Returns a new list, which is a copy of the original list.
     *
     * @return a copy of the list.
     */
    public GeographyValueList copy() {
        // slice(0) runs to Integer.MAX_VALUE, that is, the end, so the copy covers the whole list.
        return slice(0);
    }
    
    /**
     * Returns the first item of the list.
     *
     * @return the first item.
     */
    public GeographyValue first() {
        // The untyped store holds plain Objects. The cast gives back the element type.
        return Any_as_xscript_data_GeographyValue.cast(getUntypedList().first());
    }

    /**
     * Returns the item of the list at the specified <code>index</code>.
     *
     * @param index the index of the item.
     * @return item the requested item.
     */
    public GeographyValue get(int index) {
        return Any_as_xscript_data_GeographyValue.cast(getUntypedList().get(index));
    }

    /**
     * Returns whether this list contains the specified <code>item</code>.
     *
     * @param item the item to search for.
     * @return whether this list contains the item.
     */
    public boolean includes(GeographyValue item) {
        // -1 is indexOf's "not found" result, so any other index means the item is present.
        return indexOf(item) != -1;
    }

    /**
     * Return the first index of <code>item</code> within this list, or -1
     * if the list doesn't contain the item.
     *
     * @param item the item to search for.
     * @return the index of item, or -1 if not in the list.
     */
    public int indexOf(GeographyValue item) {
        // The search starts at index 0, the head of the list.
        return indexOf(item, 0);
    }

    /**
     * Return the first index of <code>item</code> within this list starting
     * at the specified <code>startIndex</code>, or -1 if the
     * list doesn't contain the item.
     *
     * @param item the item to search for.
     * @param startIndex the start index for the search.
     * @return the index of item, or -1 if not in the list.
     */
    public int indexOf(GeographyValue item, int startIndex) {
        return getUntypedList().indexOf(item, startIndex);
    }

    /**
     * Inserts an item at the specified <code>index</code>.
     *
     * @param index the index for the new item.
     * @param item the item to insert.
     */
    public void insert(int index, GeographyValue item) {
        getUntypedList().insert(index, item);
    }

    /**
     * Inserts all items from the specified list at the specified <code>index</code>.
     *
     * @param index the index for the new list.
     * @param list the list of items to insert.
     */
    public void insertAll(int index, GeographyValueList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Returns an iterator over this list.
     *
     * @return an iterator over this list.
     */
    @Override
    public Iterator<GeographyValue> iterator() {
        // toGeneric builds a new GenericList around this list on every call, and the iterator
        // comes from that wrapper.
        return toGeneric().iterator();
    }
    
    /**
     * Gets the last item of the list.
     *
     * @return the last item.
     */
    public GeographyValue last() {
        return Any_as_xscript_data_GeographyValue.cast(getUntypedList().last());
    }

    /**
     * Return the last index of <code>item</code> within the whole list, or -1
     * if the list doesn't contain the item.
     *
     * @param item the item to search for.
     * @return the last index of item, or -1 if not in the list.
     */
    public int lastIndexOf(GeographyValue item) {
        // Integer.MAX_VALUE as the start index makes the reverse search cover the whole list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * Return the last index of <code>item</code> within the list starting 
     * from the specified <code>startIndex</code> in a reversed way, or -1
     * if the list doesn't contain the item.
     *
     * @param item the item to search for.
     * @param startIndex the start index of the reversed search.
     * @return the last index of item, or -1 if not in the list.
     */
    public int lastIndexOf(GeographyValue item, int startIndex) {
        return getUntypedList().lastIndexOf(item, startIndex);
    }
    
    /**
     * Gets the last item of the list and removes the item from it.
     *
     * @return the last item.
     */
    public GeographyValue pop() {
        // Removes from the end. shift removes from the front.
        return Any_as_xscript_data_GeographyValue.cast(getUntypedList().pop());
    }

    /**
     * Appends the specified <code>item</code> at the end of the list and returns the size of the list. 
     *
     * @param item the item to append.
     * @return the new size of the list.
     */
    public int push(GeographyValue item) {
        // Returns the new size, not the list, unlike add.
        return getUntypedList().push(item);
    }

    /**
     * Reverses the list.
     *
     * @return the reversed list.
     */
    public GeographyValueList reverse() {
        // Reorders this list in place and returns it, not a copy.
        getUntypedList().reverse();
        return this;
    }
    
    /**
     * Sets the item of the list at the specified <code>index</code>.
     *
     * @param index the index of the item.
     * @param item the new item.
     */
    public void set(int index, GeographyValue item) {
        getUntypedList().set(index, item);
    }
    
    /**
     * Creates a new list of type <code>GeographyValueList</code> from a
     * list of the correct type. No items are copied.
     *
     * @param list typed list.
     * @return resulting list.
     */
    @SuppressWarnings("unchecked")
    public static GeographyValueList share(List<GeographyValue> list) {
        // Wraps the java.util.List in a GenericList and converts it with toAnyList, so the
        // ListBase overload below does the filtering.
        return share(new GenericList(list).toAnyList());
    }
    
    /**
     * Creates a new list of type <code>GeographyValueList</code> from a 
     * <code>ListBase</code> object. No items are copied.
     *
     * @param list the <code>ListBase</code> object.
     * @return resulting list.
     */
    public static GeographyValueList share(ListBase list) {
        UntypedList sourceList = list.getUntypedList();
        
        // The source length is used as capacity. That is the most the target can hold after
        // filtering.
        int length = sourceList.length();
        GeographyValueList targetList = new GeographyValueList(length);
        boolean replace = false;
        for (int i = 0; i < length; ++i) {
            Object obj = sourceList.get(i);
            // Only GeographyValue items are added to the target. Anything else, null included, is
            // left out. Example: a source of [g1, "x", g2] gives [g1, g2] with replace
            // true.
            if (obj instanceof GeographyValue) {
                GeographyValue item = (GeographyValue)obj;
                targetList.add(item);
            } else {
                replace = true;
            }
        }
        // The link to the source is made only after the loop, once replace records whether
        // any item was dropped.
        targetList.shareWith(list, replace);

        return targetList;
    }

    /**
     * Removes the first element of the list and returns it.
     *
     * @return the first item.
     */    
    public GeographyValue shift() {
        // Removes from the front. pop removes from the end.
        return Any_as_xscript_data_GeographyValue.cast(getUntypedList().shift());
    }    

    /**
     * Returns the sub list of the source list, specified by the range from
     * <code>startIndex</code> to the end of the source list.
     *
     * @param startIndex start index of the sub list.
     * @return the sub list.
     */
    public GeographyValueList slice(int startIndex) {
        // Integer.MAX_VALUE stands for "to the end of the list".
        return slice(startIndex, Integer.MAX_VALUE);
    }
    
    /**
     * Returns the sub list of the source list, specified by the range from
     * <code>startIndex</code> to <code>endIndex</code>.
     *
     * @param startIndex start index of the sub list.
     * @param endIndex end index of the sub list.
     * @return the sub list.
     */
    public GeographyValueList slice(int startIndex, int endIndex) {
        UntypedList list = getUntypedList();
        // Both indices pass through startRange and endRange before use, and the result is sized by
        // their difference. If neither index is changed, slice(1, 3) sizes the result for 3 - 1 =
        // 2 items.
        startIndex = list.startRange(startIndex);
        endIndex = list.endRange(endIndex);
        GeographyValueList result = new GeographyValueList(endIndex - startIndex);
        result.getUntypedList().addRange(list, startIndex, endIndex);
        return result;
    }
    
    /**
     * Sorts the elements of the list.
     *
     * @return the sorted list.
     */ 
    public GeographyValueList sort() {
        // Sorts in place and returns this, not a sorted copy.
        getUntypedList().sort();
        return this;
    }
    
    /**
     * Returns the list as java.util.List&lt;GeographyValue&gt;.
     *
     * @return the list.
     */
    public List<GeographyValue> toGeneric() {
        return new GenericList<GeographyValue>(this);
    }

    /**
     * Prepends the specified <code>item</code> at the beginning of the list and returns the size of the list. 
     *
     * @param item the item to prepend.
     * @return the new size of the list.
     */
    public int unshift(GeographyValue item) {
        // Returns the new size, as push does.
        return getUntypedList().unshift(item);
    }
    
    
    // Member variables.
    public static final GeographyValueList empty = new GeographyValueList(Integer.MIN_VALUE);
}
