/*
 * Typed list of DataSchema items over the untyped list kept by ListBase. Each accessor delegates
 * to getUntypedList and casts results back through Any_as_xscript_data_DataSchema. add, addAll,
 * reverse and sort change this list and return it for chaining, while copy and slice build new
 * lists. share converts a generic or untyped list by keeping only its DataSchema items.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class DataSchemaList extends ListBase implements Iterable<DataSchema>
{
    public static final DataSchemaList empty = new DataSchemaList(Integer.MIN_VALUE);

    public DataSchemaList()
    {
        this(4);
    }

    public DataSchemaList(int capacity)
    {
        super(capacity);
    }

    public DataSchemaList add(DataSchema item)
    {
        getUntypedList().add(item);
        return this;
    }

    public DataSchemaList addAll(DataSchemaList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Builds a new list holding the items from index 0 to the end through slice.
     */
    public DataSchemaList copy()
    {
        return this.slice(0);
    }

    public DataSchema first()
    {
        return (DataSchema)Any_as_xscript_data_DataSchema.cast(getUntypedList().first());
    }

    public DataSchema get(int index)
    {
        return (DataSchema)Any_as_xscript_data_DataSchema.cast(getUntypedList().get(index));
    }

    public boolean includes(DataSchema item)
    {
        return indexOf(item) != -1;
    }

    public int indexOf(DataSchema item)
    {
        return indexOf(item, 0);
    }

    public int indexOf(DataSchema item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, DataSchema item)
    {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, DataSchemaList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public java.util.Iterator<DataSchema> iterator()
    {
        // Wraps this list in a new GenericList on each call and iterates that.
        return toGeneric().iterator();
    }

    public DataSchema last()
    {
        return (DataSchema)Any_as_xscript_data_DataSchema.cast(getUntypedList().last());
    }

    public int lastIndexOf(DataSchema item)
    {
        // Passes Integer.MAX_VALUE as the start, leaving the range handling to the untyped list.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(DataSchema item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    public DataSchema pop()
    {
        return (DataSchema)Any_as_xscript_data_DataSchema.cast(getUntypedList().pop());
    }

    public int push(DataSchema item)
    {
        return getUntypedList().push(item);
    }

    public DataSchemaList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, DataSchema item)
    {
        getUntypedList().set(index, item);
    }

    /**
     * Wraps the Java list in a GenericList, turns it into an untyped list and goes through the
     * ListBase overload.
     */
    public static DataSchemaList share(java.util.List<DataSchema> list)
    {
        return share(new GenericList(list).toAnyList());
    }

    /**
     * Copies only DataSchema items into a new list sized to the source length, and sets replace
     * when any item is of another kind. For [s1, "x", s2], the result holds [s1, s2] with replace
     * true. The result and the flag then go to shareWith, whose effect lies in ListBase.
     */
    public static DataSchemaList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        DataSchemaList result = new DataSchemaList(n);
        boolean replace = false;
        for (int i = 0;i < n;i++) {
            Object item = items.get(i);
            if (item instanceof DataSchema) {
                DataSchema schemaItem = (DataSchema)item;
                result.add(schemaItem);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public DataSchema shift()
    {
        return (DataSchema)Any_as_xscript_data_DataSchema.cast(getUntypedList().shift());
    }

    public DataSchemaList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * startRange and endRange turn the raw bounds into indices, and their difference sizes the new
     * list before the range is copied.
     */
    public DataSchemaList slice(int start, int end)
    {
        UntypedList list = getUntypedList();
        int startIndex = list.startRange(start);
        int endIndex = list.endRange(end);
        DataSchemaList result = new DataSchemaList(endIndex - startIndex);
        result.getUntypedList().addRange(list, startIndex, endIndex);
        return result;
    }

    public DataSchemaList sort()
    {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<DataSchema> toGeneric()
    {
        return new GenericList<>(this);
    }

    public int unshift(DataSchema item)
    {
        return getUntypedList().unshift(item);
    }
}
