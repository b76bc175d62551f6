package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * Lists of DataMetric.
 */
public class DataMetricList extends ListBase implements Iterable<DataMetric> {
    /**
     * The empty list. It is illegal to change this list.
     */
    public static final DataMetricList empty = new DataMetricList(Integer.MIN_VALUE);

    /**
     * Initializes an empty list.
     */
    public DataMetricList() {
        // The default capacity of 4 only reserves space; the list still starts empty.
        this(4);
    }
    
    /**
     * Initializes an empty list with pre-reserved capacity.
     * @param capacity The number of items to reserve space for.
     */
    public DataMetricList(int capacity) {
        super(capacity);
    }

    /**
     * Adds an item to the end of this list.
     */
    public DataMetricList add(DataMetric item) {
        getUntypedList().add(item);
        return this;
    }
    
    /**
     * Adds the items of the specified list to the end of this list.
     */
    public DataMetricList addAll(DataMetricList list) {
        // Appends the other list's items in order. The DataMetric objects themselves are shared,
        // not duplicated.
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Returns a copy of this list.
     */
    public DataMetricList copy() {
        // Copies the item references into a new list. Later changes to either list do not affect
        // the other, but both refer to the same DataMetric objects.
        return slice(0);
    }
    
    /**
     * The first item in the list.
     */
    public DataMetric first() {
        return Any_as_xscript_data_DataMetric.cast(getUntypedList().first());
    }
    
    /**
     * The item at the specified index.
     * @param index The index of the item.
     * @return The item at the specified index.
     */
    public DataMetric get(int index) {
        // Stored items are untyped, so reads pass through Any_as_xscript_data_DataMetric.cast.
        return Any_as_xscript_data_DataMetric.cast(getUntypedList().get(index));
    }
    
    /**
     * Determines if this list includes the specified item.
     */
    public boolean includes(DataMetric item) {
        // True exactly when indexOf finds the item at or after index 0.
        return indexOf(item) != -1;
    }

    /**
     * The index at which the specified item first occurs. Returns -1
     * if the list does not include the item.
     */
    public int indexOf(DataMetric item) {
        return indexOf(item, 0);
    }

    /**
     * The index at which the specified item first occurs at or after the
     * specified offset.
     */
    public int indexOf(DataMetric item, int start) {
        return getUntypedList().indexOf(item, start);
    }
    
    /**
     * Inserts the specified item at the specified index. 
     */
    public void insert(int index, DataMetric item) {
        getUntypedList().insert(index, item);
    }

    /**
     * Inserts the items of the specified list at the specified index. 
     */
    public void insertAll(int index, DataMetricList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }
    
    /**
     * Returns an iterator to walk through this DataMetricList.
     */
    @Override
    public Iterator<DataMetric> iterator() {
        // Iterates a GenericList built from this list on each call.
        return toGeneric().iterator();
    }
    
    /**
     * The last item in the list.
     */
    public DataMetric last() {
        return Any_as_xscript_data_DataMetric.cast(getUntypedList().last());
    }

    /**
     * The index at which the specified item last occurs.
     */
    public int lastIndexOf(DataMetric item) {
        // Starts from Integer.MAX_VALUE so that the backward search covers the whole list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /**
     * The index at which the specified item last occurs, searching
     * backwards from the specified offset.
     */
    public int lastIndexOf(DataMetric item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    /**
     * Deletes the last item and returns it.
     */
    public DataMetric pop() {
        return Any_as_xscript_data_DataMetric.cast(getUntypedList().pop());
    }

    /**
     * Adds the specified item as the new last item.
     */
    public int push(DataMetric item) {
        return getUntypedList().push(item);
    }
    
    /**
     * Reverses the order of items in this list.
     */
    public DataMetricList reverse() {
        getUntypedList().reverse();
        return this;
    }

    /**
     * Replaces the item at the specified index with another item. 
     */
    public void set(int index, DataMetric item) {
        getUntypedList().set(index, item);
    }
        
    /**
     * Shares an existing list of items as a DataMetricList.
     * @param list A list of DataMetric. Must not be null.
     * @return A DataMetricList which shares the list's items
     */
    public static DataMetricList share(final List<DataMetric> list) {
        // Wraps the Java list in a GenericList and converts it with toAnyList before the ListBase
        // overload filters it.
        return share(new GenericList<DataMetric>(list).toAnyList());
    }
    
    /**
     * Shares an existing list as a DataMetricList, keeping only its DataMetric items.
     */
    public static DataMetricList share(final ListBase list) {
        // Builds a DataMetricList holding only the DataMetric items, in their original order. For
        // [m1, "x", m2] the result is [m1, m2] and replace is true; shareWith receives true
        // whenever any item was dropped.
        UntypedList items = list.getUntypedList();
        int n = items.length();
        // Sized to the full source length, which is an upper bound on the items kept.
        DataMetricList result = new DataMetricList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof DataMetric) {
                DataMetric metric = (DataMetric)item;
                result.add(metric);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }
    
    /**
     * Deletes the first item and returns it.
     */
    public DataMetric shift() {
        return Any_as_xscript_data_DataMetric.cast(getUntypedList().shift());
    }

    /**
     * Returns a sublist starting with the index.
     * @param fromIndex The starting index.
     * @return A sublist which has its own independent contents.
     */
    public DataMetricList slice(int fromIndex) {
        // Integer.MAX_VALUE as the end index takes every item from fromIndex onward.
        return slice(fromIndex, Integer.MAX_VALUE);
    }
    
    /**
     * Returns a sublist starting with an index and ending before an index.
     * @param fromIndex The starting index.
     * @param toIndex The ending index.
     * @return A sublist which has its own independent contents.
     */
    public DataMetricList slice(int fromIndex, int toIndex) {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        // The result reserves exactly end - start items, and addRange fills it with independent
        // references.
        DataMetricList result = new DataMetricList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }
    
    /**
     * Sorts the list.
     */
    public DataMetricList sort() {
        getUntypedList().sort();
        return this;
    }
    
    /**
     * Returns a generic list of Java objects with the same contents as this list.
     */
    public List<DataMetric> toGeneric() {
        // Each call builds a new GenericList from this list.
        return new GenericList<DataMetric>(this);
    }
    
    /**
     * Adds the specified item as the new first item.
     */
    public int unshift(DataMetric item) {
        return getUntypedList().unshift(item);
    }
}
