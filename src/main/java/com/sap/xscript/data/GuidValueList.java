/*
 * Wraps the list storage held by ListBase as a list of GuidValue. Writes store the GuidValue
 * objects themselves, and reads pass each element through Any_as_xscript_data_GuidValue.cast.
 * Mutators such as add, addAll, reverse and sort change this list in place and return it, so calls
 * can be chained. copy and slice build a new list. The static share methods make a typed list and
 * another list use one backing store.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class GuidValueList extends ListBase implements java.lang.Iterable<GuidValue> {

    /**
     * Integer.MIN_VALUE is the capacity sentinel that makes the ListBase constructor use an
     * EmptyList as storage instead of a new UntypedList.
     */
    public static final GuidValueList empty = new GuidValueList(Integer.MIN_VALUE);

    public GuidValueList()
    {
        this(4);
    }

    public GuidValueList(int initialCapacity)
    {
        super(initialCapacity);
    }
    public GuidValueList add(GuidValue item)
    {
        getUntypedList().add(item);
        return this;
    }
    public GuidValueList addAll(GuidValueList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }
    public GuidValueList copy()
    {
        return slice(0);
    }
    public GuidValue first()
    {
        return Any_as_xscript_data_GuidValue.cast(getUntypedList().first());
    }
    public GuidValue get(int index)
    {
        return Any_as_xscript_data_GuidValue.cast(getUntypedList().get(index));
    }
    /**
     * indexOf reports a miss as -1, so any other result counts as found.
     */
    public boolean includes(GuidValue item)
    {
        return indexOf(item) != -1;
    }
    public int indexOf(GuidValue item)
    {
        return indexOf(item, 0);
    }
    public int indexOf(GuidValue item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }
    public void insert(int index, GuidValue item)
    {
        getUntypedList().insert(index, item);
    }
    public void insertAll(int index, GuidValueList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }
    @Override
    public Iterator<GuidValue> iterator()
    {
        return toGeneric().iterator();
    }
    public GuidValue last()
    {
        return Any_as_xscript_data_GuidValue.cast(getUntypedList().last());
    }
    /**
     * The backward search starts at Integer.MAX_VALUE; UntypedList.lastIndexOf is left to fit that
     * start to the real length.
     */
    public int lastIndexOf(GuidValue item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }
    public int lastIndexOf(GuidValue item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }
    public GuidValue pop()
    {
        return Any_as_xscript_data_GuidValue.cast(getUntypedList().pop());
    }
    public int push(GuidValue item)
    {
        return getUntypedList().push(item);
    }
    public GuidValueList reverse()
    {
        getUntypedList().reverse();
        return this;
    }
    public void set(int index, GuidValue item)
    {
        getUntypedList().set(index, item);
    }
    /**
     * Turns a java.util.List into a ListBase through GenericList, then shares it with the overload
     * below.
     */
    public static GuidValueList share (List<GuidValue> list)
    {
        return share (new GenericList(list).toAnyList());
    }
    /**
     * Copies only the GuidValue elements into a new list, and any other element sets replace. If
     * every element is a GuidValue, shareWith makes the result adopt the source's storage, so
     * changes through either list show in both. Otherwise the source is switched to the filtered
     * copy. For a source [g1, "x", g2], the result holds [g1, g2] and the source now shares that
     * same storage.
     */
    public static GuidValueList share(ListBase list)
    {
        UntypedList untypedList = list.getUntypedList();
        int n = untypedList.length();
        GuidValueList result = new GuidValueList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = untypedList.get(i);
            if (item instanceof GuidValue) {
                GuidValue typedItem = (GuidValue) item;
                result.add(typedItem);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }
    public GuidValue shift()
    {
        return Any_as_xscript_data_GuidValue.cast(getUntypedList().shift());
    }
    public GuidValueList slice(int fromIndex)
    {
        return slice(fromIndex, Integer.MAX_VALUE);
    }
    /**
     * Both bounds pass through startRange and endRange before the subtraction. The capacity and
     * the copied span therefore use the adjusted indices, and the result does not share storage
     * with this list.
     */
    public GuidValueList slice(int fromIndex, int toIndex)
    {
        UntypedList untypedList = getUntypedList();
        fromIndex = untypedList.startRange(fromIndex);
        toIndex = untypedList.endRange(toIndex);
        GuidValueList result = new GuidValueList(toIndex - fromIndex);
        result.getUntypedList().addRange(untypedList, fromIndex, toIndex);
        return result;
    }
    public GuidValueList sort()
    {
        getUntypedList().sort();
        return this;
    }
    public List<GuidValue> toGeneric()
    {
        return new GenericList<GuidValue>(this);
    }
    public int unshift(GuidValue item)
    {
        return getUntypedList().unshift(item);
    }

}
