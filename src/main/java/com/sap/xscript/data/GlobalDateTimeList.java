/*
 * Gives a typed list of GlobalDateTime over the untyped storage from ListBase. Each method hands
 * the work to getUntypedList(), and elements read back are cast with
 * Any_as_xscript_data_GlobalDateTime.cast. add, addAll, reverse and sort change this list in place
 * and return it for chaining, while copy and slice build new lists. share adopts another list's
 * contents, keeping only the GlobalDateTime items.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class GlobalDateTimeList extends ListBase implements Iterable<GlobalDateTime> {

    public static final GlobalDateTimeList empty = new GlobalDateTimeList(Integer.MIN_VALUE);

    public GlobalDateTimeList()
    {
        this(4);
    }

    public GlobalDateTimeList(int capacity)
    {
        super(capacity);
    }

    public GlobalDateTimeList add(GlobalDateTime item)
    {
        getUntypedList().add(item);
        return this;
    }

    public GlobalDateTimeList addAll(GlobalDateTimeList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /**
     * Returns a new list that slice builds over the whole range.
     */
    public GlobalDateTimeList copy()
    {
        return slice(0);
    }

    public GlobalDateTime first()
    {
        return Any_as_xscript_data_GlobalDateTime.cast(getUntypedList().first());
    }

    public GlobalDateTime get(int index)
    {
        return Any_as_xscript_data_GlobalDateTime.cast(getUntypedList().get(index));
    }

    public boolean includes(GlobalDateTime item)
    {
        // indexOf gives -1 when the item is absent.
        return indexOf(item) != -1;
    }

    public int indexOf(GlobalDateTime item)
    {
        return indexOf(item, 0);
    }

    public int indexOf(GlobalDateTime item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, GlobalDateTime item)
    {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, GlobalDateTimeList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public Iterator<GlobalDateTime> iterator()
    {
        // Iterates through a GenericList built over this list.
        return toGeneric().iterator();
    }

    public GlobalDateTime last()
    {
        return Any_as_xscript_data_GlobalDateTime.cast(getUntypedList().last());
    }

    public int lastIndexOf(GlobalDateTime item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(GlobalDateTime item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    public GlobalDateTime pop()
    {
        return Any_as_xscript_data_GlobalDateTime.cast(getUntypedList().pop());
    }

    public int push(GlobalDateTime item)
    {
        return getUntypedList().push(item);
    }

    public GlobalDateTimeList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, GlobalDateTime item)
    {
        getUntypedList().set(index, item);
    }

    public static GlobalDateTimeList share(List<GlobalDateTime> list)
    {
        // Wraps the Java list through GenericList.toAnyList and then uses the ListBase overload.
        return share(new GenericList<GlobalDateTime>(list).toAnyList());
    }

    public static GlobalDateTimeList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();

        GlobalDateTimeList result = new GlobalDateTimeList(n);
        boolean replace = false;

        // Copies only GlobalDateTime items; any other item, including null since instanceof
        // rejects it, is skipped and sets replace.
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            if (item instanceof GlobalDateTime) {
                GlobalDateTime dateTime = (GlobalDateTime) item;
                result.add(dateTime);
            } else {
                replace = true;
            }
        }

        // Passes the source list, and whether any item was skipped, to shareWith.
        result.shareWith(list, replace);
        return result;
    }

    public GlobalDateTime shift()
    {
        return Any_as_xscript_data_GlobalDateTime.cast(getUntypedList().shift());
    }

    public GlobalDateTimeList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    public GlobalDateTimeList slice(int fromIndex, int toIndex)
    {
        UntypedList list = getUntypedList();

        // startRange and endRange turn the requested bounds into the actual range before the
        // result is sized to end - start, which is how slice(start) can pass Integer.MAX_VALUE.
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);

        GlobalDateTimeList result = new GlobalDateTimeList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public GlobalDateTimeList sort()
    {
        // Sorts the list in place and returns the same list.
        getUntypedList().sort();
        return this;
    }

    public List<GlobalDateTime> toGeneric()
    {
        return new GenericList<GlobalDateTime>(this);
    }

    public int unshift(GlobalDateTime item)
    {
        return getUntypedList().unshift(item);
    }
}
