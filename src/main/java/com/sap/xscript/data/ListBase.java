/*
 * Base class for the typed lists, keeping their elements in one UntypedList field. The constructor
 * either installs an EmptyList for the Integer.MIN_VALUE sentinel, or a new UntypedList set up
 * with the data comparer and equality. Subclasses reach the storage through getUntypedList.
 * shareWith lets two lists point at one store, so changes through either are seen by both.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.EmptyList;
import com.sap.xscript.core.Equality;
import com.sap.xscript.core.UntypedList;

public abstract class ListBase extends DataValue {

    private UntypedList my_list_;

    /**
     * Only the non-sentinel branch calls use to install the comparer and equality; the EmptyList
     * receives neither.
     */
    public ListBase(int initialCapacity)
    {
        if (initialCapacity == Integer.MIN_VALUE) {
            EmptyList list = new EmptyList();
            setMy_list(list);
        } else {
            UntypedList untypedList_ = new UntypedList(initialCapacity);
            untypedList_.use(getComparer(), getEquality());
            setMy_list(untypedList_);
        }
    }
    public void clear()
    {
        getMy_list().clear();
    }
    public Comparer getComparer()
    {
        return DataComparer.singleton;
    }
    public DataType getDataType()
    {
        return DataType.forCode(60);
    }
    public Equality getEquality()
    {
        return DataEquality.singleton;
    }
    /**
     * Reads go through CheckProperty.isDefined with the name "ListBase.my_list", rather than
     * returning the field unchecked.
     */
    private UntypedList getMy_list()
    {
        return (UntypedList) CheckProperty.isDefined(this, "ListBase.my_list", my_list_);
    }
    public UntypedList getUntypedList()
    {
        return getMy_list();
    }
    public boolean isEmpty()
    {
        return getMy_list().length() == 0;
    }
    public int length()
    {
        return getMy_list().length();
    }
    public void removeAt(int index)
    {
        getMy_list().removeAt(index);
    }
    public void removeFirst()
    {
        getMy_list().removeFirst();
    }
    public void removeLast()
    {
        getMy_list().removeLast();
    }
    public void removeRange(int fromIndex, int toIndex)
    {
        getMy_list().removeRange(fromIndex, toIndex);
    }
    private void setMy_list(UntypedList value)
    {
        my_list_ = value;
    }
    /**
     * With replace, the other list is pointed at this list's storage. Otherwise, this list adopts
     * the other's storage and its own is no longer referenced from this object.
     */
    public void shareWith(ListBase other, boolean replace)
    {
        if (replace) {
            other.setMy_list(getMy_list());
        } else {
            setMy_list(other.getMy_list());
        }
    }
    public void sortWith(Comparer comparer)
    {
        getMy_list().sortWith(comparer);
    }
    @Override
    public String toString()
    {
        return getMy_list().toString();
    }

}
