/*
 * A list of short numbers that stores each item boxed as a ShortValue in the untyped list from
 * ListBase. Writes wrap the short with ShortValue.of, and reads unwrap it with
 * ShortValue.getShort. Methods that change the list in place, such as add, addAll, reverse and
 * sort, return this so calls can be chained. The static share methods build a new ShortList from
 * another list, keep only its ShortValue items, and then pass it to shareWith along with a flag
 * saying whether any item was dropped.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

public class ShortList extends ListBase implements Iterable<Short>
{
    public static final ShortList empty = new ShortList(Integer.MIN_VALUE);

    public ShortList() {
        this(4);
    }

    public ShortList(int capacity) {
        super(capacity);
    }

    public ShortList add(short item) {
        getUntypedList().add(ShortValue.of(item));
        return this;
    }

    public ShortList addAll(ShortList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public ShortList copy() {
        return slice(0);
    }

    public short first() {
        // ShortValue.getShort throws a CastException when the stored element is not a ShortValue,
        // and a null element counts as not a ShortValue; get, last, pop and shift behave the same
        // way.
        return ShortValue.getShort(getUntypedList().first());
    }

    public short get(int index) {
        return ShortValue.getShort(getUntypedList().get(index));
    }

    public boolean includes(short item) {
        return indexOf(item) != -1;
    }

    public int indexOf(short item) {
        return indexOf(item, /* at */ 0);
    }

    public int indexOf(short item, int start) {
        // The item is wrapped in a new ShortValue before the search, and ShortValue.equals
        // compares the wrapped short values rather than object identity.
        return getUntypedList().indexOf(ShortValue.of(item), start);
    }

    public void insert(int index, short item) {
        getUntypedList().insert(index, ShortValue.of(item));
    }

    public void insertAll(int index, ShortList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<Short> iterator() {
        return toGeneric().iterator();
    }

    public short last() {
        return ShortValue.getShort(getUntypedList().last());
    }

    public int lastIndexOf(short item) {
        return lastIndexOf(item, /* from */ Integer.MAX_VALUE);
    }

    public int lastIndexOf(short item, int start) {
        return getUntypedList().lastIndexOf(ShortValue.of(item), start);
    }

    public short pop() {
        return ShortValue.getShort(getUntypedList().pop());
    }

    public int push(short item) {
        return getUntypedList().push(ShortValue.of(item));
    }

    public ShortList reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, short item) {
        getUntypedList().set(index, ShortValue.of(item));
    }

   public static ShortList share(java.util.List<Short> list)
   {
       // GenericList.OfShort wraps the Java list, and toAnyList gives it the ListBase form that
       // the other share overload takes.
       return share(new GenericList.OfShort(list).toAnyList());
   }

   public static ShortList share(ListBase list)
   {
       // Items are copied in order, and any item that is not a ShortValue, including null, is left
       // out and sets replace. For example, [ShortValue 1, StringValue "a", ShortValue 2] gives
       // the result [1, 2] with replace true.
       UntypedList items = list.getUntypedList();
       int n = items.length();
       ShortList result = new ShortList(n);
       boolean replace = false;
       for (int i = 0; i < n; i++)
       {
           Object item = items.get(i);
           if (item instanceof ShortValue)
           {
               short shortItem = ((ShortValue)item).getValue();
               result.add(shortItem);
           }
           else
           {
               replace = true;
           }
       }
       result.shareWith(list, replace);
       return result;
   }

    public short shift() {
        return ShortValue.getShort(getUntypedList().shift());
    }

    public ShortList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public ShortList slice(int fromIndex, int toIndex) {
        UntypedList list = getUntypedList();
        // The raw indexes go through startRange and endRange before use, and the result is
        // presized to end minus start; copy calls this through slice(0), which passes
        // Integer.MAX_VALUE as toIndex.
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        ShortList result = new ShortList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public ShortList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<Short> toGeneric() {
        // The wrapper is built over this list itself, and iterator() draws its items from it.
        return new GenericList.OfShort(this);
    }

    public int unshift(short item) {
        return getUntypedList().unshift(ShortValue.of(item));
    }

}
