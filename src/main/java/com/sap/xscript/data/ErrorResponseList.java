/*
 * A typed list of ErrorResponse that keeps its items in the untyped list inherited from ListBase
 * and casts each one back through Any_as_xscript_data_ErrorResponse on every read. add, addAll,
 * reverse and sort change the list in place and return it for chaining. copy and slice copy a
 * range into a new list. share builds a typed list from another list by keeping only the
 * ErrorResponse items. Iteration runs over the GenericList view from toGeneric.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ErrorResponseList extends ListBase implements Iterable<ErrorResponse>
{
    public ErrorResponseList()
    {
        // Four is the default starting capacity.
        this(4);
    }

    public ErrorResponseList(int capacity)
    {
        super(capacity);
    }

    public ErrorResponseList add(ErrorResponse item)
    {
        getUntypedList().add(item);
        return this;
    }

    public ErrorResponseList addAll(ErrorResponseList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public ErrorResponseList copy()
    {
        // Copies every item from index 0 into a new list; the ErrorResponse objects themselves are
        // shared between the two lists.
        return slice(0);
    }

    public ErrorResponse first()
    {
        return Any_as_xscript_data_ErrorResponse.cast(getUntypedList().first());
    }

    public ErrorResponse get(int index)
    {
        return Any_as_xscript_data_ErrorResponse.cast(getUntypedList().get(index));
    }

    public boolean includes(ErrorResponse item)
    {
        // Relies on indexOf returning -1 when the item is absent.
        return indexOf(item) != -1;
    }

    public int indexOf(ErrorResponse item)
    {
        return indexOf(item, 0);
    }

    public int indexOf(ErrorResponse item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, ErrorResponse item)
    {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, ErrorResponseList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<ErrorResponse> iterator()
    {
        return toGeneric().iterator();
    }

    public ErrorResponse last()
    {
        return Any_as_xscript_data_ErrorResponse.cast(getUntypedList().last());
    }

    public int lastIndexOf(ErrorResponse item)
    {
        // Passes Integer.MAX_VALUE as the start, so the caller needs no length.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(ErrorResponse item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    public ErrorResponse pop()
    {
        return Any_as_xscript_data_ErrorResponse.cast(getUntypedList().pop());
    }

    public int push(ErrorResponse item)
    {
        return getUntypedList().push(item);
    }

    public ErrorResponseList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, ErrorResponse item)
    {
        getUntypedList().set(index, item);
    }

    public static ErrorResponseList share(List<ErrorResponse> list)
    {
        // Converts the Java list through GenericList to a ListBase, so both overloads share the
        // filtering below.
        return share((ListBase) (new GenericList(list).toAnyList()));
    }

    /**
     * Copies only the ErrorResponse items, in their original order. With a source of r1, 7, r2 the
     * result holds r1 and r2, and replace is true because 7 was skipped. The flag and the source
     * list are then handed to shareWith.
     */
    public static ErrorResponseList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        ErrorResponseList result = new ErrorResponseList(n);
        boolean replace = false;
        for(int i = 0; i < n; i++)
        {
            Object item = items.get(i);
            if(item instanceof ErrorResponse)
            {
                ErrorResponse errorItem = (ErrorResponse ) item;
                result.add(errorItem);
            }
            else
            {
                replace = true;
            }
        }

        result.shareWith(list, replace);
        return result;
    }

    public ErrorResponse shift()
    {
        return Any_as_xscript_data_ErrorResponse.cast(getUntypedList().shift());
    }

    public ErrorResponseList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * Both bounds first pass through startRange and endRange of the untyped list, and the new list
     * is sized end - start before the range is copied.
     */
    public ErrorResponseList slice(int fromIndex, int toIndex)
    {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        ErrorResponseList result = new ErrorResponseList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public ErrorResponseList sort()
    {
        getUntypedList().sort();
        return this;
    }

    public List<ErrorResponse> toGeneric()
    {
        return new GenericList((ErrorResponseList)this);
    }

    public int unshift(ErrorResponse item)
    {
        return getUntypedList().unshift(item);
    }

    /**
     * The shared empty instance is built with Integer.MIN_VALUE as its capacity argument.
     */
    public static final ErrorResponseList empty = new ErrorResponseList(Integer.MIN_VALUE);
}
