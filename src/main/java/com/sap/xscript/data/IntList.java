/*
 * Presents the ListBase storage as a list of int. Each int written is boxed into a new IntValue by
 * IntValue.of. Each read unwraps with IntValue.getInt, which throws a CastException when the
 * element is not an IntValue. Chaining mutators return this list, while copy and slice return a
 * new one. The share methods tie a typed list to another list's storage.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class IntList extends ListBase implements java.lang.Iterable<Integer> {

    /**
     * The Integer.MIN_VALUE capacity selects an EmptyList as storage in ListBase.
     */
    public static final IntList empty = new IntList(Integer.MIN_VALUE);

    public IntList()
    {
        this(4);
    }

    public IntList(int initialCapacity)
    {
        super(initialCapacity);
    }
    public IntList add(int item)
    {
        getUntypedList().add(IntValue.of(item));
        return this;
    }
    public IntList addAll(IntList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }
    public IntList copy()
    {
        return slice(0);
    }
    public int first()
    {
        return IntValue.getInt(getUntypedList().first());
    }
    public int get(int index)
    {
        return IntValue.getInt(getUntypedList().get(index));
    }
    public boolean includes(int item)
    {
        return indexOf(item) != -1;
    }
    public int indexOf(int item)
    {
        return indexOf(item, 0);
    }
    /**
     * The search key is a newly created IntValue, never an object already in the list. A
     * comparison by identity alone could therefore never find it.
     */
    public int indexOf(int item, int start)
    {
        return getUntypedList().indexOf(IntValue.of(item), start);
    }
    public void insert(int index, int item)
    {
        getUntypedList().insert(index, IntValue.of(item));
    }
    public void insertAll(int index, IntList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }
    /**
     * Iterates through the GenericList.OfInt view that toGeneric builds over this list.
     */
    @Override
    public Iterator<Integer> iterator()
    {
        return toGeneric().iterator();
    }
    public int last()
    {
        return IntValue.getInt(getUntypedList().last());
    }
    public int lastIndexOf(int item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }
    public int lastIndexOf(int item, int start)
    {
        return getUntypedList().lastIndexOf(IntValue.of(item), start);
    }
    public int pop()
    {
        return IntValue.getInt(getUntypedList().pop());
    }
    public int push(int item)
    {
        return getUntypedList().push(IntValue.of(item));
    }
    public IntList reverse()
    {
        getUntypedList().reverse();
        return this;
    }
    public void set(int index, int item)
    {
        getUntypedList().set(index, IntValue.of(item));
    }
    public static IntList share (List<Integer> list)
    {
        return share (new GenericList.OfInt(list).toAnyList());
    }
    /**
     * Keeps the IntValue elements of the source, unwrapped and boxed again. Any other element sets
     * replace, which makes shareWith point the source at this filtered copy. Without one, the
     * result drops its copy and adopts the source's storage, so both lists then use one store.
     */
    public static IntList share(ListBase list)
    {
        UntypedList untypedList = list.getUntypedList();
        int n = untypedList.length();
        IntList result = new IntList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = untypedList.get(i);
            if (item instanceof IntValue) {
                int typedItem = IntValue.getInt(item);
                result.add(typedItem);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }
    public int shift()
    {
        return IntValue.getInt(getUntypedList().shift());
    }
    public IntList slice(int fromIndex)
    {
        return slice(fromIndex, Integer.MAX_VALUE);
    }
    /**
     * The bounds are first adjusted by startRange and endRange. Their difference sizes the new
     * list, and addRange copies that span into it.
     */
    public IntList slice(int fromIndex, int toIndex)
    {
        UntypedList untypedList = getUntypedList();
        fromIndex = untypedList.startRange(fromIndex);
        toIndex = untypedList.endRange(toIndex);
        IntList result = new IntList(toIndex - fromIndex);
        result.getUntypedList().addRange(untypedList, fromIndex, toIndex);
        return result;
    }
    public IntList sort()
    {
        getUntypedList().sort();
        return this;
    }
    public List<Integer> toGeneric()
    {
        return new GenericList.OfInt(this);
    }
    public int unshift(int item)
    {
        return getUntypedList().unshift(IntValue.of(item));
    }

}
