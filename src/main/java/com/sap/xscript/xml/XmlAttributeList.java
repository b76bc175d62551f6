package com.sap.xscript.xml;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

/** List of XML attributes */
public class XmlAttributeList extends ListBase implements Iterable<XmlAttribute>
{
    /** Empty list. This is a shared instance and must not be modified. */
    public static final XmlAttributeList empty = new XmlAttributeList(Integer.MIN_VALUE);

    /** Creates a new instance with zero elements. */
    public XmlAttributeList()
    {
        // 4 only sizes the initial buffer, and the list still starts with zero elements.
        this(4);
    }

    /** Creates a new instance with zero elements but preallocates the internal buffer. */
    public XmlAttributeList(int capacity)
    {
        super(capacity);
    }

    /** Appends an element to the end of the list and returns the list for chaining. */
    public XmlAttributeList add(XmlAttribute item)
    {
        getUntypedList().add(item);
        return this;
    }

    /** Appends all elements from the list <var>list</var> to the end of the list and returns the list for chaining. */
    public XmlAttributeList addAll(XmlAttributeList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /** Returns a new list with the elements from the current list. */
    public XmlAttributeList copy()
    {
        // slice(0) runs to Integer.MAX_VALUE, so the new list holds every element.
        return slice(0);
    }

    /** Returns the first element of the list */
    public XmlAttribute first()
    {
        // The cast throws CastException if the stored item is not an XmlAttribute, null included,
        // and get, last, pop and shift do the same.
        return Any_as_xscript_xml_XmlAttribute.cast(getUntypedList().first());
    }

    /** Returns element <var>index</var> of the list. */
    public XmlAttribute get(int index)
    {
        return Any_as_xscript_xml_XmlAttribute.cast(getUntypedList().get(index));
    }

    /** Returns true if <var>item</var> is an element of the list */
    public boolean includes(XmlAttribute item)
    {
        // Relies on indexOf returning -1 for an absent item.
        return indexOf(item) != -1;
    }

    /** Returns the index of the first occurrence of the element <var>item</var> or -1 if the element is not in the list */
    public int indexOf(XmlAttribute item)
    {
        return indexOf(item, 0);
    }

    /** Returns the index of the first occurrence of the element <var>item</var> after (or at) position <var>start</var> or -1 if the element is not in the list */
    public int indexOf(XmlAttribute item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    /** Inserts element <var>item</var> at position <var>index</var>. */
    public void insert(int index, XmlAttribute item)
    {
        getUntypedList().insert(index, item);
    }

    /** Inserts all elements of <var>list</var> at position <var>index</var>. */
    public void insertAll(int index, XmlAttributeList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public Iterator<XmlAttribute> iterator()
    {
        // Each call constructs a new GenericList from this list and iterates over that.
        return toGeneric().iterator();
    }

    /** Returns the last element of the list */
    public XmlAttribute last()
    {
        return Any_as_xscript_xml_XmlAttribute.cast(getUntypedList().last());
    }

    /** Returns the index of the last occurrence of the element <var>item</var> or -1 if the element is not in the list */
    public int lastIndexOf(XmlAttribute item)
    {
        // Integer.MAX_VALUE as start lets the backward search begin at the last element.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /** Returns the index of the last occurrence of the element <var>item</var> before (or at) position <var>start</var> or -1 if the element is not in the list */
    public int lastIndexOf(XmlAttribute item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    /** Removes the last element of the list and returns it */
    public XmlAttribute pop()
    {
        return Any_as_xscript_xml_XmlAttribute.cast(getUntypedList().pop());
    }

    /** Pushes an element onto the end of the list and returns the new length of the list */
    public int push(XmlAttribute item)
    {
        return getUntypedList().push(item);
    }

    /** Reverses the list in place and returns the list for chaining */
    public XmlAttributeList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    /** Assigns element <var>index</var> to the value <var>item</var>. */
    public void set(int index, XmlAttribute item)
    {
        getUntypedList().set(index, item);
    }

    /** Creates a new list from <var>list</var> while trying to avoid unnecessary copy operations */
    public static XmlAttributeList share(List<XmlAttribute> list)
    {
        // The java.util.List is wrapped so that the ListBase overload does the type filtering.
        return share(new GenericList<XmlAttribute>(list).toAnyList());
    }

    /** Creates a new list from <var>list</var> while trying to avoid unnecessary copy operations */
    public static XmlAttributeList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        // n is an upper bound, and the result is shorter when items are skipped.
        XmlAttributeList result = new XmlAttributeList(n);
        boolean replace = false;
        // Items that are not XmlAttribute, null included, are dropped instead of cast. For items
        // [a, 5, b] the result holds [a, b] and replace is true.
        for (int i = 0; i < n; ++i) {
            Object item = items.get(i);
            if (item instanceof XmlAttribute)
                result.add((XmlAttribute)item);
            else
                replace = true;
        }
        // replace tells shareWith whether any item was dropped, so it is false only when every
        // item was kept.
        result.shareWith(list, replace);
        return result;
    }

    /** Removes the first element of the list and returns it */
    public XmlAttribute shift()
    {
        return Any_as_xscript_xml_XmlAttribute.cast(getUntypedList().shift());
    }

    /** Returns a new list containing a slice of the current list, equivalent to <code>slice(start, Integer.MAX_VALUE)</code> */
    public XmlAttributeList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /** Returns a new list containing a slice of the current list, starting at the item specified by <var>start</var> and continuing until the index specified by <var>end</var>, but not including the item at the index <var>end</var> */
    public XmlAttributeList slice(int start, int end)
    {
        UntypedList list = getUntypedList();
        int s = list.startRange(start);
        int e = list.endRange(end);
        // e - s sizes the buffer to the number of items addRange copies from s up to e.
        XmlAttributeList result = new XmlAttributeList(e - s);
        result.getUntypedList().addRange(list, s, e);
        return result;
    }

    /** Sorts the list in place and returns the list for chaining */
    public XmlAttributeList sort()
    {
        getUntypedList().sort();
        return this;
    }

    /** Returns a new generic list with the elements of this list. */
    public List<XmlAttribute> toGeneric()
    {
        return new GenericList<XmlAttribute>(this);
    }

    /** Prepends an element to the beginning of the list and returns the new length of the list */
    public int unshift(XmlAttribute item)
    {
        return getUntypedList().unshift(item);
    }
}
