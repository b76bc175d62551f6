/*
 * Typed list of DataType on top of the untyped storage held by ListBase: most methods forward to
 * getUntypedList and cast results back through Any_as_xscript_data_DataType. add, addAll, reverse
 * and sort return this so calls can chain, while copy and slice return new lists. share adopts the
 * DataType items of another list, and iteration goes through a GenericList view.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class DataTypeList extends ListBase implements Iterable<DataType> {

    public static final DataTypeList empty = new DataTypeList(
            Integer.MIN_VALUE);

    public DataTypeList() {
        this(4);
    }

    public DataTypeList(int capacity) {
        super(capacity);
    }

    public DataTypeList add(DataType item) {
        getUntypedList().add(item);
        return this;
    }

    public DataTypeList addAll(DataTypeList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public DataTypeList copy() {
        return slice(0);
    }

    public DataType first() {
        return Any_as_xscript_data_DataType.cast(getUntypedList().first());
    }

    public DataType get(int index) {
        return Any_as_xscript_data_DataType
                .cast(getUntypedList().get(index));
    }

    /**
     * Supplies the name-based comparer, so comparisons go by type name rather than by code.
     */
    @Override
    public Comparer getComparer() {
        return DataTypeList_SortByName.singleton;
    }

    /**
     * Unlike get, returns null for an empty slot without passing it to the cast.
     */
    DataType getNullable(int index) {
        Object item = getUntypedList().get(index);
        return item == null ? null : Any_as_xscript_data_DataType.cast(item);
    }

    /**
     * Depends on indexOf reporting absence as -1.
     */
    public boolean includes(DataType item) {
        return indexOf(item) != -1;
    }

    public int indexOf(DataType item) {
        return indexOf(item, 0);
    }

    public int indexOf(DataType item, int start) {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, DataType item) {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, DataTypeList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public Iterator<DataType> iterator() {
        // Builds a new GenericList view on every call.
        return toGeneric().iterator();
    }

    public DataType last() {
        return Any_as_xscript_data_DataType.cast(getUntypedList().last());
    }

    public int lastIndexOf(DataType item) {
        // Integer.MAX_VALUE, larger than any index, serves as the starting point.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(DataType item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    public DataType pop() {
        return Any_as_xscript_data_DataType.cast(getUntypedList().pop());
    }

    public int push(DataType item) {
        return getUntypedList().push(item);
    }

    public DataTypeList reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, DataType item) {
        getUntypedList().set(index, item);
    }

    public static DataTypeList share(List<DataType> list) {
        return share(new GenericList(list).toAnyList());
    }

    /**
     * Copies only the DataType items, in order, into a list sized to the source; any other item,
     * null included, is dropped and sets replace. Example: a source holding [a, "x", b] yields [a,
     * b] with replace true, and shareWith then links the result to the source with that flag.
     */
    public static DataTypeList share(ListBase list) {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        DataTypeList result = new DataTypeList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof DataType) {
                DataType dataType = (DataType) item;
                result.add(dataType);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public DataType shift() {
        return Any_as_xscript_data_DataType.cast(getUntypedList().shift());
    }

    public DataTypeList slice(int startIndex) {
        return slice(startIndex, Integer.MAX_VALUE);
    }

    /**
     * Both bounds go through startRange and endRange before the new list is sized to end - start
     * and that range is copied; copy and slice(i) reach here with Integer.MAX_VALUE as the end.
     */
    public DataTypeList slice(int startIndex, int endIndex) {
        UntypedList list = getUntypedList();
        int start = list.startRange(startIndex);
        int end = list.endRange(endIndex);
        DataTypeList result = new DataTypeList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public DataTypeList sort() {
        getUntypedList().sort();
        return this;
    }

    public List<DataType> toGeneric() {
        return new GenericList<DataType>(this);
    }

    public int unshift(DataType item) {
        return getUntypedList().unshift(item);
    }
}
