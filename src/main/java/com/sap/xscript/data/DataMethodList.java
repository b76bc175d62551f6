/*
 * Typed list of DataMethod over the untyped storage of ListBase: methods forward to the untyped
 * list, and reads cast elements back with Any_as_xscript_data_DataMethod. add, addAll, reverse and
 * sort change this list in place and return it for chaining, while copy and slice build new lists.
 * share builds a list holding only DataMethod elements from any ListBase or java.util.List.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class DataMethodList extends com.sap.xscript.data.ListBase implements java.lang.Iterable<com.sap.xscript.data.DataMethod>
{
    /**
     * A single static instance shared by every caller, constructed with capacity
     * Integer.MIN_VALUE.
     */
    public static final com.sap.xscript.data.DataMethodList empty = new com.sap.xscript.data.DataMethodList(Integer.MIN_VALUE);

    public DataMethodList()
    {
        this(4);
    }

    public DataMethodList(int capacity)
    {
        super(capacity);
    }

    public com.sap.xscript.data.DataMethodList add(com.sap.xscript.data.DataMethod item)
    {
        this.getUntypedList().add(item);
        return this;
    }

    public com.sap.xscript.data.DataMethodList addAll(com.sap.xscript.data.DataMethodList list)
    {
        this.getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public com.sap.xscript.data.DataMethodList copy()
    {
        return this.slice(0);
    }

    public com.sap.xscript.data.DataMethod first()
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedList().first());
    }

    public com.sap.xscript.data.DataMethod get(int index)
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedList().get(index));
    }

    /**
     * Supplies the by-name comparer singleton, which orders methods by getName.
     */
    public Comparer getComparer()
    {
        return com.sap.xscript.data.DataMethodList_SortByName.singleton;
    }

    /**
     * Relies on indexOf returning -1 when the item is absent; the search starts at index 0.
     */
    public boolean includes(com.sap.xscript.data.DataMethod item)
    {
        return this.indexOf(item) != -1;
    }

    public int indexOf(com.sap.xscript.data.DataMethod item)
    {
        return this.indexOf(item, 0);
    }

    public int indexOf(com.sap.xscript.data.DataMethod item, int start)
    {
        return this.getUntypedList().indexOf(item, start);
    }

    public void insert(int index, com.sap.xscript.data.DataMethod item)
    {
        this.getUntypedList().insert(index, item);
    }

    public void insertAll(int index, com.sap.xscript.data.DataMethodList list)
    {
        this.getUntypedList().insertAll(index, list.getUntypedList());
    }

    /**
     * Each call wraps this list in a new GenericList and iterates that wrapper.
     */
    public java.util.Iterator<com.sap.xscript.data.DataMethod> iterator()
    {
        return this.toGeneric().iterator();
    }

    public com.sap.xscript.data.DataMethod last()
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedList().last());
    }

    public int lastIndexOf(com.sap.xscript.data.DataMethod item)
    {
        return this.lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(com.sap.xscript.data.DataMethod item, int start)
    {
        return this.getUntypedList().lastIndexOf(item, start);
    }

    public com.sap.xscript.data.DataMethod pop()
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedList().pop());
    }

    /**
     * Unlike add, push and unshift return the int result of the untyped list rather than this
     * list.
     */
    public int push(com.sap.xscript.data.DataMethod item)
    {
        return this.getUntypedList().push(item);
    }

    public com.sap.xscript.data.DataMethodList reverse()
    {
        this.getUntypedList().reverse();
        return this;
    }

    public void set(int index, com.sap.xscript.data.DataMethod item)
    {
        this.getUntypedList().set(index, item);
    }

    public static com.sap.xscript.data.DataMethodList share(java.util.List<com.sap.xscript.data.DataMethod> list)
    {
        // Wraps the Java list in a GenericList, converts it with toAnyList and filters it through
        // the ListBase overload.
        return com.sap.xscript.data.DataMethodList.share((new GenericList(list)).toAnyList());
    }

    /**
     * Elements that are not DataMethod instances are left out and set replace; null counts among
     * them, since instanceof is false for null. For [m1, "x", m2] the result is [m1, m2] with
     * replace true, and the flag is then passed with the source to shareWith.
     */
    public static com.sap.xscript.data.DataMethodList share(com.sap.xscript.data.ListBase list)
    {
        com.sap.xscript.core.UntypedList items = list.getUntypedList();
        int n = items.length();
        com.sap.xscript.data.DataMethodList result = new com.sap.xscript.data.DataMethodList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++)
        {
            Object item = items.get(i);
            if (item instanceof com.sap.xscript.data.DataMethod)
            {
                com.sap.xscript.data.DataMethod dataMethod = (com.sap.xscript.data.DataMethod)item;
                result.add(dataMethod);
            }
            else
            {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }

    public com.sap.xscript.data.DataMethod shift()
    {
        return Any_as_xscript_data_DataMethod.cast(this.getUntypedList().shift());
    }

    public com.sap.xscript.data.DataMethodList slice(int start)
    {
        return this.slice(start, Integer.MAX_VALUE);
    }

    /**
     * Both bounds are normalised by startRange and endRange before use, and the result is presized
     * to end - start; copy and slice(start) pass Integer.MAX_VALUE as the end and rely on endRange
     * to bound it.
     */
    public com.sap.xscript.data.DataMethodList slice(int param_start, int param_end)
    {
        UntypedList list = this.getUntypedList();
        int start = list.startRange(param_start);
        int end = list.endRange(param_end);
        com.sap.xscript.data.DataMethodList result = new com.sap.xscript.data.DataMethodList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public com.sap.xscript.data.DataMethodList sort()
    {
        this.getUntypedList().sort();
        return this;
    }

    public java.util.List<com.sap.xscript.data.DataMethod> toGeneric()
    {
        return new com.sap.xscript.core.GenericList<com.sap.xscript.data.DataMethod>(this);
    }

    public int unshift(com.sap.xscript.data.DataMethod item)
    {
        return this.getUntypedList().unshift(item);
    }
}
