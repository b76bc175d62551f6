package com.sap.xscript.xml;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

/** List of XML comments */
public class XmlCommentList extends ListBase implements Iterable<XmlComment>
{
    /** Empty list. This is a shared instance and must not be modified. */
    public static final XmlCommentList empty = new XmlCommentList(Integer.MIN_VALUE);

    /** Creates a new instance with zero elements. */
    public XmlCommentList()
    {
        // 4 is only the initial buffer size, and the new list is still empty.
        this(4);
    }

    /** Creates a new instance with zero elements but preallocates the internal buffer. */
    public XmlCommentList(int capacity)
    {
        super(capacity);
    }

    /** Appends an element to the end of the list and returns the list for chaining. */
    public XmlCommentList add(XmlComment item)
    {
        getUntypedList().add(item);
        return this;
    }

    /** Appends all elements from the list <var>list</var> to the end of the list and returns the list for chaining. */
    public XmlCommentList addAll(XmlCommentList list)
    {
        getUntypedList().addAll(list.getUntypedList());
        return this;
    }

    /** Returns a new list with the elements from the current list. */
    public XmlCommentList copy()
    {
        // slice(0) ends at Integer.MAX_VALUE, so every element is copied to the new list.
        return slice(0);
    }

    /** Returns the first element of the list */
    public XmlComment first()
    {
        // The cast throws CastException for a stored item that is not an XmlComment, including
        // null, and get, last, pop and shift behave alike.
        return Any_as_xscript_xml_XmlComment.cast(getUntypedList().first());
    }

    /** Returns element <var>index</var> of the list. */
    public XmlComment get(int index)
    {
        return Any_as_xscript_xml_XmlComment.cast(getUntypedList().get(index));
    }

    /** Returns true if <var>item</var> is an element of the list */
    public boolean includes(XmlComment item)
    {
        // Depends on indexOf returning -1 when the item is absent.
        return indexOf(item) != -1;
    }

    /** Returns the index of the first occurrence of the element <var>item</var> or -1 if the element is not in the list */
    public int indexOf(XmlComment item)
    {
        return indexOf(item, 0);
    }

    /** Returns the index of the first occurrence of the element <var>item</var> after (or at) position <var>start</var> or -1 if the element is not in the list */
    public int indexOf(XmlComment item, int start)
    {
        return getUntypedList().indexOf(item, start);
    }

    /** Inserts element <var>item</var> at position <var>index</var>. */
    public void insert(int index, XmlComment item)
    {
        getUntypedList().insert(index, item);
    }

    /** Inserts all elements of <var>list</var> at position <var>index</var>. */
    public void insertAll(int index, XmlCommentList list)
    {
        getUntypedList().insertAll(index, list.getUntypedList());
    }

    @Override
    public Iterator<XmlComment> iterator()
    {
        // Builds a new GenericList from this list on each call and iterates that.
        return toGeneric().iterator();
    }

    /** Returns the last element of the list */
    public XmlComment last()
    {
        return Any_as_xscript_xml_XmlComment.cast(getUntypedList().last());
    }

    /** Returns the index of the last occurrence of the element <var>item</var> or -1 if the element is not in the list */
    public int lastIndexOf(XmlComment item)
    {
        // Integer.MAX_VALUE lets the backward search start from the last element.
        return lastIndexOf(item, Integer.MAX_VALUE);
    }

    /** Returns the index of the last occurrence of the element <var>item</var> before (or at) position <var>start</var> or -1 if the element is not in the list */
    public int lastIndexOf(XmlComment item, int start)
    {
        return getUntypedList().lastIndexOf(item, start);
    }

    /** Removes the last element of the list and returns it */
    public XmlComment pop()
    {
        return Any_as_xscript_xml_XmlComment.cast(getUntypedList().pop());
    }

    /** Pushes an element onto the end of the list and returns the new length of the list */
    public int push(XmlComment item)
    {
        return getUntypedList().push(item);
    }

    /** Reverses the list in place and returns the list for chaining */
    public XmlCommentList reverse()
    {
        getUntypedList().reverse();
        return this;
    }

    /** Assigns element <var>index</var> to the value <var>item</var>. */
    public void set(int index, XmlComment item)
    {
        getUntypedList().set(index, item);
    }

    /** Creates a new list from <var>list</var> while trying to avoid unnecessary copy operations */
    public static XmlCommentList share(List<XmlComment> list)
    {
        // Wrapping the java.util.List lets the ListBase overload filter by type.
        return share(new GenericList<XmlComment>(list).toAnyList());
    }

    /** Creates a new list from <var>list</var> while trying to avoid unnecessary copy operations */
    public static XmlCommentList share(ListBase list)
    {
        UntypedList items = list.getUntypedList();
        int n = items.length();
        // Capacity n is an upper bound, and skipped items leave the result shorter.
        XmlCommentList result = new XmlCommentList(n);
        boolean replace = false;
        // Items that are not XmlComment, null among them, are skipped rather than cast. Items [c,
        // "x", d] give the result [c, d] with replace set.
        for (int i = 0; i < n; ++i) {
            Object item = items.get(i);
            if (item instanceof XmlComment)
                result.add((XmlComment)item);
            else
                replace = true;
        }
        // replace stays false only if every item was kept, and shareWith receives it either way.
        result.shareWith(list, replace);
        return result;
    }

    /** Removes the first element of the list and returns it */
    public XmlComment shift()
    {
        return Any_as_xscript_xml_XmlComment.cast(getUntypedList().shift());
    }

    /** Returns a new list containing a slice of the current list, equivalent to <code>slice(start, Integer.MAX_VALUE)</code> */
    public XmlCommentList slice(int start)
    {
        return slice(start, Integer.MAX_VALUE);
    }

    /** Returns a new list containing a slice of the current list, starting at the item specified by <var>start</var> and continuing until the index specified by <var>end</var>, but not including the item at the index <var>end</var> */
    public XmlCommentList slice(int start, int end)
    {
        UntypedList list = getUntypedList();
        int s = list.startRange(start);
        int e = list.endRange(end);
        // e - s matches the count of items addRange copies from s up to, but not including, e.
        XmlCommentList result = new XmlCommentList(e - s);
        result.getUntypedList().addRange(list, s, e);
        return result;
    }

    /** Sorts the list in place and returns the list for chaining */
    public XmlCommentList sort()
    {
        getUntypedList().sort();
        return this;
    }

    /** Returns a new generic list with the elements of this list. */
    public List<XmlComment> toGeneric()
    {
        return new GenericList<XmlComment>(this);
    }

    /** Prepends an element to the beginning of the list and returns the new length of the list */
    public int unshift(XmlComment item)
    {
        return getUntypedList().unshift(item);
    }
}
