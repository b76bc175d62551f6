/*
 * Presents the ListBase storage as a list of BigInteger. Every value written is wrapped by
 * IntegerValue.of, and every read unwraps with IntegerValue.getInteger, which throws a
 * CastException for any element that is not an IntegerValue. Chaining mutators return this list,
 * and copy and slice return a new one. The share methods either adopt another list's storage or
 * replace it with a filtered copy.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

public class IntegerList extends ListBase implements java.lang.Iterable<BigInteger> {

    /**
     * The Integer.MIN_VALUE capacity selects an EmptyList as storage in ListBase.
     */
    public static final IntegerList empty = new IntegerList(Integer.MIN_VALUE);

    public IntegerList()
    {
        this(4);
    }

    public IntegerList(int initialCapacity)
    {
        super(initialCapacity);
    }
    public IntegerList add(BigInteger item)
    {
        getUntypedList().add(IntegerValue.of(item));
        return this;
    }
    public IntegerList addAll(IntegerList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }
    public IntegerList copy()
    {
        return slice(0);
    }
    public BigInteger first()
    {
        return IntegerValue.getInteger(getUntypedList().first());
    }
    public BigInteger get(int index)
    {
        return IntegerValue.getInteger(getUntypedList().get(index));
    }
    public boolean includes(BigInteger item)
    {
        return indexOf(item) != -1;
    }
    public int indexOf(BigInteger item)
    {
        return indexOf(item, 0);
    }
    /**
     * The search key is a new IntegerValue wrapping the given BigInteger, not an element already
     * held by the list.
     */
    public int indexOf(BigInteger item, int start)
    {
        return getUntypedList().indexOf(IntegerValue.of(item), start);
    }
    public void insert(int index, BigInteger item)
    {
        getUntypedList().insert(index, IntegerValue.of(item));
    }
    /**
     * Hands the other list's untyped storage to insertAll directly; no IntegerValue is created
     * again here.
     */
    public void insertAll(int index, IntegerList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }
    @Override
    public Iterator<BigInteger> iterator()
    {
        return toGeneric().iterator();
    }
    public BigInteger last()
    {
        return IntegerValue.getInteger(getUntypedList().last());
    }
    public int lastIndexOf(BigInteger item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }
    public int lastIndexOf(BigInteger item, int start)
    {
        return getUntypedList().lastIndexOf(IntegerValue.of(item), start);
    }
    public BigInteger pop()
    {
        return IntegerValue.getInteger(getUntypedList().pop());
    }
    public int push(BigInteger item)
    {
        return getUntypedList().push(IntegerValue.of(item));
    }
    public IntegerList reverse()
    {
        getUntypedList().reverse();
        return this;
    }
    public void set(int index, BigInteger item)
    {
        getUntypedList().set(index, IntegerValue.of(item));
    }
    public static IntegerList share (List<BigInteger> list)
    {
        return share (new GenericList.OfInteger(list).toAnyList());
    }
    /**
     * Each IntegerValue in the source is unwrapped and wrapped again into the result, and any
     * other element sets replace. With replace, the source is switched to the filtered result.
     * Without it, the result takes over the source's storage, and the two lists share one store
     * afterwards.
     */
    public static IntegerList share(ListBase list)
    {
        UntypedList untypedList = list.getUntypedList();
        int n = untypedList.length();
        IntegerList result = new IntegerList(n);
        boolean replace = false;
        for (int i = 0; i < n; i++) {
            Object item = untypedList.get(i);
            if (item instanceof IntegerValue) {
                BigInteger typedItem = IntegerValue.getInteger(item);
                result.add(typedItem);
            } else {
                replace = true;
            }
        }
        result.shareWith(list, replace);
        return result;
    }
    public BigInteger shift()
    {
        return IntegerValue.getInteger(getUntypedList().shift());
    }
    public IntegerList slice(int fromIndex)
    {
        return slice(fromIndex, Integer.MAX_VALUE);
    }
    /**
     * Bounds are adjusted by startRange and endRange before they size the result and select the
     * span that addRange copies.
     */
    public IntegerList slice(int fromIndex, int toIndex)
    {
        UntypedList untypedList = getUntypedList();
        fromIndex = untypedList.startRange(fromIndex);
        toIndex = untypedList.endRange(toIndex);
        IntegerList result = new IntegerList(toIndex - fromIndex);
        result.getUntypedList().addRange(untypedList, fromIndex, toIndex);
        return result;
    }
    public IntegerList sort()
    {
        getUntypedList().sort();
        return this;
    }
    /**
     * Backs both iterator and plain java.util.List access through a GenericList.OfInteger view.
     */
    public List<BigInteger> toGeneric()
    {
        return new GenericList.OfInteger(this);
    }
    public int unshift(BigInteger item)
    {
        return getUntypedList().unshift(IntegerValue.of(item));
    }

}
