/*
 * A typed list of EnumValue that stores its items in the untyped list kept by ListBase and casts
 * each one back through Any_as_xscript_data_EnumValue on every read. Mutators such as add, reverse
 * and sort return the list itself so calls can be chained, while copy and slice build new lists.
 * share turns another list into this type, keeping only the items that are EnumValue instances.
 * Iteration goes through the GenericList view built by toGeneric.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EnumValueList extends ListBase implements Iterable<EnumValue>
{
    public EnumValueList()
    {
        // Four is the default starting capacity.
        this(4);
    }

    public EnumValueList(int capacity)
    {
        super(capacity);
    }

    public EnumValueList add(EnumValue item)
    {
        getUntypedList().add(item);
        return this;
    }

    public EnumValueList addAll(EnumValueList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public EnumValueList copy()
    {
        // Copies from index 0 to the end into a new list; the items themselves are the same
        // objects.
        return slice(0);
    }

    public EnumValue first()
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedList().first());
    }

    public EnumValue get(int index)
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedList().get(index));
    }

    /**
     * Relies on indexOf returning -1 when the item is absent.
     */
    public boolean includes(EnumValue item)
    {
        return indexOf(item) != -1;
    }

    public int indexOf(EnumValue item)
    {
        return indexOf(item, 0);
    }

    public int indexOf(EnumValue item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, EnumValue item)
    {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, EnumValueList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    public Iterator<EnumValue> iterator()
    {
        return toGeneric().iterator();
    }

    public EnumValue last()
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedList().last());
    }

    public int lastIndexOf(EnumValue item)
    {
        // Passes Integer.MAX_VALUE as the start, so the caller needs no length.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(EnumValue item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    public EnumValue pop()
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedList().pop());
    }

    public int push(EnumValue item)
    {
        return getUntypedList().push(item);
    }

    public EnumValueList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, EnumValue item)
    {
        getUntypedList().set(index, item);
    }

    public static EnumValueList share(List<EnumValue> list)
    {
        // Wraps the Java list as a GenericList and converts it to a ListBase, so both overloads
        // share the filtering below.
        return share((ListBase) (new GenericList(list).toAnyList()));
    }

    /**
     * Copies only the EnumValue items, in order. For a source holding a, "x", b the result holds a
     * and b, and replace becomes true because "x" was skipped. That flag is then passed to
     * shareWith together with the source list.
     */
    public static EnumValueList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        EnumValueList result = new EnumValueList(n);
        boolean replace = false;
        for(int i = 0; i < n; i++)
        {
            Object item = items.get(i);
            if(item instanceof EnumValue)
            {
                EnumValue enumItem = (EnumValue ) item;
                result.add(enumItem);
            }
            else
            {
                replace = true;
            }
        }

        result.shareWith(list, replace);
        return result;
    }

    public EnumValue shift()
    {
        return Any_as_xscript_data_EnumValue.cast(getUntypedList().shift());
    }

    public EnumValueList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /**
     * Both bounds first pass through startRange and endRange, and the new list is sized end -
     * start before that range is copied in.
     */
    public EnumValueList slice(int fromIndex, int toIndex)
    {
        UntypedList list = getUntypedList();
        int start = list.startRange(fromIndex);
        int end = list.endRange(toIndex);
        EnumValueList result = new EnumValueList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
    }

    public EnumValueList sort()
    {
        getUntypedList().sort();
        return this;
    }

    public List<EnumValue> toGeneric()
    {
        return new GenericList((EnumValueList)this);
    }

    public int unshift(EnumValue item)
    {
        return getUntypedList().unshift(item);
    }

    /**
     * The shared empty instance is built with Integer.MIN_VALUE as its capacity argument.
     */
    public static final EnumValueList empty = new EnumValueList(Integer.MIN_VALUE);
}
