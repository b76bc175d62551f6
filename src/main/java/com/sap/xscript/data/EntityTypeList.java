/*
 * Typed list of EntityType values kept in the untyped list managed by ListBase: each method
 * delegates to getUntypedList and, where an item comes back, casts it with
 * Any_as_xscript_data_EntityType.cast. copy and slice build new lists, while add, addAll, reverse
 * and sort change this list and return it for chaining. share builds a typed list from another
 * list, and getComparer points at the sort-by-name singleton.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class EntityTypeList extends ListBase implements Iterable<EntityType>
{
    /**
     * Single shared instance created with capacity Integer.MIN_VALUE; the no-argument constructor
     * instead starts at capacity 4.
     */
    public static final EntityTypeList empty = new EntityTypeList(Integer.MIN_VALUE);
    
    public EntityTypeList()
    {
        this(4);
    }

    public EntityTypeList(int capacity)
    {
        super(capacity);
    }

    public EntityTypeList add(EntityType item)
    {
        getUntypedList().add(item);
        return this;
    }

    public EntityTypeList addAll(EntityTypeList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    public EntityTypeList copy()
    {
        // Slicing from 0 to the clamped end yields a new list holding every item of this one.
        return slice(0);
    }

    public EntityType first()
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedList().first());
    }

    public EntityType get(int index)
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedList().get(index));
    }

    @Override
    public Comparer getComparer()
    {
        return EntityTypeList_SortByName.singleton;
    }

    public boolean includes(EntityType item)
    {
        return indexOf(item) != -1;
    }

    public int indexOf(EntityType item)
    {
        return indexOf(item, 0);
    }

    public int indexOf(EntityType item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    public void insert(int index, EntityType item)
    {
        getUntypedList().insert(index, item);
    }

    public void insertAll(int index, EntityTypeList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public java.util.Iterator<EntityType> iterator()
    {
        // Iterates through a GenericList built over this list by toGeneric.
        return toGeneric().iterator();
    }

    public EntityType last()
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedList().last());
    }

    public int lastIndexOf(EntityType item)
    {
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    public int lastIndexOf(EntityType item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    public EntityType pop()
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedList().pop());
    }

    public int push(EntityType item)
    {
        return getUntypedList().push(item);
    }

    public EntityTypeList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    public void set(int index, EntityType item)
    {
        getUntypedList().set(index, item);
    }

    public static EntityTypeList share(java.util.List<EntityType> list)
    {
        // Wraps the Java list in a GenericList and converts it to an AnyList so the ListBase
        // overload can do the filtering.
        return share(new GenericList(list).toAnyList());
    }
    
    public static EntityTypeList share(ListBase list)
    {
        // Copies only the items that are EntityType instances and sets replace when any other item
        // is seen; for [A, "x", B] the result holds [A, B] and shareWith receives true.
        UntypedList items = list.getUntypedList();
        int n = items.length();
        EntityTypeList result = new EntityTypeList(n);
        boolean replace = false;
        
        for (int i = 0; i < n; ++i)
        {
            Object item = items.get(i);
            if (item instanceof EntityType)
            {
                EntityType typed = (EntityType)item;
                result.add(typed);
            }
            else
                replace = true;
        }

        result.shareWith(list, replace);
        return result;
    }

    public EntityType shift()
    {
        return Any_as_xscript_data_EntityType.cast(getUntypedList().shift());
    }

    public EntityTypeList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    public EntityTypeList slice(int startIndex, int endIndex)
    {
        UntypedList list = getUntypedList();
        // startRange and endRange turn the requested bounds into positions in the list, so the new
        // list's capacity end - start matches the range that addRange copies.
        int start = list.startRange(startIndex);
        int end = list.endRange(endIndex);
        EntityTypeList result = new EntityTypeList(end - start);
        result.getUntypedList().addRange(list, start, end);

        return result;
    }

    public EntityTypeList sort()
    {
        getUntypedList().sort();
        return this;
    }

    public java.util.List<EntityType> toGeneric()
    {
        return new GenericList<EntityType>(this);
    }

    public int unshift(EntityType item)
    {
        return getUntypedList().unshift(item);
    }
}
