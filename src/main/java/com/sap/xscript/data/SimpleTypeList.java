/*
 * A list of SimpleType references kept in the untyped list of ListBase. Items are stored as they
 * are, with no wrapping. Every read casts the stored Object back through
 * Any_as_xscript_data_SimpleType.cast. Methods that change the list in place return this for
 * chaining. getComparer supplies a comparer that orders types by name, and share builds a typed
 * copy of any ListBase, dropping items of other kinds.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;

public class SimpleTypeList extends ListBase implements Iterable<SimpleType>
{
    public static final SimpleTypeList empty = new SimpleTypeList(Integer.MIN_VALUE);

    public SimpleTypeList() {
        this(4);
    }

    public SimpleTypeList(int capacity) {
        super(capacity);
    }

    public SimpleTypeList add(SimpleType item) {
        getUntypedList().add(item);
        return this;
    }

    public SimpleTypeList addAll(SimpleTypeList list) {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public SimpleTypeList copy() {
        return slice(0);
    }

    public SimpleType first() {
        // The untyped list holds plain Objects, so each read (first, get, last, pop, shift) goes
        // through the cast helper to get back a SimpleType.
        return Any_as_xscript_data_SimpleType.cast(getUntypedList().first());
    }

    public SimpleType get(int index) {
        return Any_as_xscript_data_SimpleType.cast(getUntypedList().get(index));
    }

    /**
     * Returns the one shared by-name comparer rather than a new instance; it orders by
     * DataType.getName, which for a SimpleType is its qualified name.
     */
    public Comparer getComparer() {
        return SimpleTypeList_SortByName.singleton;
    }

    public boolean includes(SimpleType item) {
        return indexOf(item) != -1;
    }

    public int indexOf(SimpleType item) {
        return indexOf(item, /* at */ 0);
    }

    public int indexOf(SimpleType item, int start) {
        // Unlike ShortList, the item goes in unwrapped, so whether it is found depends on how the
        // untyped list compares the stored references.
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, SimpleType item) {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, SimpleTypeList list) {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<SimpleType> iterator() {
        return toGeneric().iterator();
    }

    public SimpleType last() {
        return Any_as_xscript_data_SimpleType.cast(getUntypedList().last());
    }

    public int lastIndexOf(SimpleType item) {
        // Integer.MAX_VALUE is passed as the starting index so the search is not limited to an
        // early part of the list.
        return lastIndexOf(item, /* from */ Integer.MAX_VALUE);
    }

    public int lastIndexOf(SimpleType item, int start) {
        return getUntypedList().lastIndexOf(item, start);
    }

    public SimpleType pop() {
        return Any_as_xscript_data_SimpleType.cast(getUntypedList().pop());
    }

    public int push(SimpleType item) {
        return getUntypedList().push(item);
    }

    public SimpleTypeList reverse() {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, SimpleType item) {
        getUntypedList().set(index, item);
    }

   public static SimpleTypeList share(java.util.List<SimpleType> list)
   {
       return share(new GenericList<SimpleType>(list).toAnyList());
   }

   public static SimpleTypeList share(ListBase list)
   {
       // Each item is checked with instanceof, so a null or any object of another type is skipped
       // and sets replace. For example, [typeA, null, typeB] gives [typeA, typeB] with replace
       // true, and the result is then linked to the source list through shareWith.
       UntypedList items = list.getUntypedList();
       int n = items.length();
       SimpleTypeList result = new SimpleTypeList(n);
       boolean replace = false;
       for (int i = 0; i < n; i++)
       {
           Object item = items.get(i);
           if (item instanceof SimpleType)
           {
               SimpleType typedItem = (SimpleType)item;
               result.add(typedItem);
           }
           else
           {
               replace = true;
           }
       }
       result.shareWith(list, replace);
       return result;
   }

    public SimpleType shift() {
        return Any_as_xscript_data_SimpleType.cast(getUntypedList().shift());
    }

    public SimpleTypeList slice(int start) {
        return slice(start, Integer.MAX_VALUE);
    }

    public SimpleTypeList slice(int fromIndex, int toIndex) {
        UntypedList list = getUntypedList();
        // The bounds are normalized by startRange and endRange before the copy, and the new list
        // is presized to end minus start; copy is slice(0) running up to Integer.MAX_VALUE.
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        SimpleTypeList result = new SimpleTypeList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public SimpleTypeList sort() {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<SimpleType> toGeneric() {
        return new GenericList<SimpleType>(this);
    }

    public int unshift(SimpleType item) {
        return getUntypedList().unshift(item);
    }

}
