/*
 * A list of float values that boxes each float into a new FloatValue before storing it in the
 * untyped list from ListBase. Reads unbox with FloatValue.getFloat, which throws CastException
 * when the stored object is not a FloatValue. Searches box the given float too, so the search
 * looks for a fresh FloatValue, never one already held by the list. share keeps only the
 * FloatValue items of another list, and iteration uses the GenericList.OfFloat view.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class FloatList extends ListBase implements Iterable<Float>
{
    public FloatList()
    {
        // Four is the default starting capacity.
        this(4);
    }

    public FloatList(int capacity)
    {
        super(capacity);
    }

    public FloatList add(float value)
    {
        getUntypedList().add(FloatValue.of(value));
        return this;
    }

    public FloatList addAll(FloatList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public FloatList copy()
    {
        // Copies the range from index 0 to the end into a new list.
        return slice(0);
    }

    public float first()
    {
        return FloatValue.getFloat(getUntypedList().first());
    }

    public float get(int index)
    {
        return FloatValue.getFloat(getUntypedList().get(index));
    }

    public boolean includes(float value)
    {
        // Relies on indexOf returning -1 when no match is found.
        return indexOf(value) != -1;
    }

    public int indexOf(float value)
    {
        return indexOf(value, 0);
    }

    public int indexOf(float value, int start)
    {
        return getUntypedList().indexOf(FloatValue.of(value), start);
    }

    public void insert(int index, float value)
    {
        getUntypedList().insert(index, FloatValue.of(value));
    }

    public void insertAll(int index, FloatList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<Float> iterator()
    {
        return toGeneric().iterator();
    }

    public float last()
    {
        return FloatValue.getFloat(getUntypedList().last());
    }

    public int lastIndexOf(float value)
    {
        // Passes Integer.MAX_VALUE as the start, so the caller needs no length.
        return lastIndexOf(value, Integer.MAX_VALUE);
    }

    public int lastIndexOf(float value, int start)
    {
        return getUntypedList().lastIndexOf(FloatValue.of(value), start);
    }

    public float pop()
    {
        return FloatValue.getFloat(getUntypedList().pop());
    }

    public int push(float value)
    {
        return getUntypedList().push(FloatValue.of(value));
    }

    public FloatList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, float value)
    {
        getUntypedList().set(index, FloatValue.of(value));
    }

    public static FloatList share(List<Float> list)
    {
        return share((ListBase) (new GenericList.OfFloat(list).toAnyList()));
    }

    /**
     * Reads each FloatValue's float and adds it again, which boxes it afresh. For items 1.5, "a",
     * 2.0 the result holds 1.5 and 2.0, and replace becomes true. The flag goes to shareWith
     * together with the source list.
     */
    public static FloatList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        FloatList result = new FloatList(n);
        boolean replace = false;
        for(int i = 0; i < n; i++)
        {
            Object item = items.get(i);
            if(item instanceof FloatValue)
            {
                float floatItem = FloatValue.getFloat(item);
                result.add(floatItem);
            }
            else
            {
                replace = true;
            }
        }

        result.shareWith(list, replace);
        return result;
    }

    public float shift()
    {
        return FloatValue.getFloat(getUntypedList().shift());
    }

    public FloatList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * Both bounds pass through startRange and endRange, and the new list is sized end - start
     * before the range is copied.
     */
    public FloatList slice(int fromIndex, int toIndex)
    {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        FloatList result = new FloatList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public FloatList sort()
    {
        getUntypedList().sort();
        return this;
    }

    public List<Float> toGeneric()
    {
        return new GenericList.OfFloat((FloatList)this);
    }

    public int unshift(float value)
    {
        return getUntypedList().unshift(FloatValue.of(value));
    }

    /**
     * The shared empty instance is built with Integer.MIN_VALUE as its capacity argument.
     */
    public static final FloatList empty = new FloatList(Integer.MIN_VALUE);
}
