package com.sap.xscript.data;

/**
 * List of DataMetricMap_Entry
 */
public class DataMetricMap_EntryList extends ListBase {
    /**
     * Initializes an empty list with pre-reserved capacity.
     * @param capacity The number of items to reserve space for.
     */
    public DataMetricMap_EntryList(int capacity) {
        // A typed list of DataMetricMap_Entry, filled by DataMetricMap.entries. The capacity only
        // reserves space; the list starts empty.
        super(capacity);
    }

    /**
     * Adds an item to the end of this list.
     */
    public DataMetricMap_EntryList add(DataMetricMap_Entry item) {
        getUntypedList().add(item);
        return this;
    }
    
    /**
     * The item at the specified index.
     * @param index The index of the item.
     * @return The item at the specified index.
     */
    public DataMetricMap_Entry get(int index) {
        // Stored items are untyped, so they are cast back with
        // Any_as_xscript_data_DataMetricMap_Entry.cast.
        return Any_as_xscript_data_DataMetricMap_Entry.cast(getUntypedList().get(index));
    }
    
    /**
     * Replaces the item at the specified index with another item. 
     */
    public void set(int index, DataMetricMap_Entry item) {
        getUntypedList().set(index, item);
    }
}
