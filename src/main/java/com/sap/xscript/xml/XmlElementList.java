package com.sap.xscript.xml;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;
import com.sap.xscript.data.ListBase;

import java.util.Iterator;
import java.util.List;

/** A typed indexed collection of XmlElement values
*/
public class XmlElementList extends ListBase implements Iterable<XmlElement>
{
    /**
     * Starts with room for 4 elements.
     */
    public XmlElementList()
    {
        this(4);
    }
   
    public XmlElementList(int capacity)
    {
        super(capacity);
    }


    /// An empty XmlElementList that can be shared.
    public static final XmlElementList empty = new XmlElementList(Integer.MIN_VALUE);


    /// Append a single XmlElement reference to this list
    /// @param value - a reference to append
    /// @return a list consisting of the list with the element appended
    public XmlElementList add(XmlElement value)
    {
        // Returns this same list so calls can be chained.
        this.getUntypedList().add(value);
        return this;
    }

    
    /// Append a range of XmlElement references to this list
    /// @param values - a list of references to append
    /// @return a list consisting of the first list with the second appended
    public XmlElementList addAll(XmlElementList values)
    {
        // Appends the references held by values; the elements themselves are not copied.
        this.getUntypedList().addAll(values.getUntypedList());
        return this;
    }

    
    /// Returns a copy of this XmlElementList
    /// @return a copied list
    public XmlElementList copy()
    {
        // A shallow copy: a new list that holds the same element references.
        return this.slice(0);
    }

    
    /// Returns the first accessible value of this list
    /// @return a value
    public XmlElement first()
    {
        return Any_as_xscript_xml_XmlElement.cast(this.getUntypedList().first());
    }

    
    /// Returns an element from the list
    public XmlElement get(int index)
    {
        return Any_as_xscript_xml_XmlElement.cast(this.getUntypedList().get(index));
    }

    
    /// Returns true if this list includes the given value
    /// @param value - the item to search for
    /// @return a boolean value
    public boolean includes(XmlElement value)
    {
        // True exactly when indexOf finds the value from position 0.
        return this.indexOf(value) == -1 ? false : true;
    }
    
    
    /// Searches this list for the given value, returning its index
    /// @param value - the item to search for
    /// @return a positive index if found
    public int indexOf(XmlElement value)
    {
        return this.indexOf(value, 0);
    }

    
    /// Searches this list for the given value, returning its index
    /// @param value - the item to search for
    /// @param from - the optional position to start searching from
    /// @return a positive index if found
    public int indexOf(XmlElement value, int from)
    {
        return this.getUntypedList().indexOf(value, from);
    }

    
    /// Inserts a single value at a position in the list
    /// @param index - the position to insert at
    /// @param value - the list to insert
    public void insert(int index, XmlElement value)
    {
        this.getUntypedList().insert(index, value);
    }

    
    /// Inserts a list of values at a position in the list
    /// @param index - the position to insert at
    /// @param values - the list to insert
    public void insertAll(int index, XmlElementList values)
    {
        this.getUntypedList().insertAll(index, values.getUntypedList());
    }

    
    /// Retrieves all values in the list as an Iterator of XmlElements
    /// @return an iterator for a XmlElementList
    @Override
    public Iterator<XmlElement> iterator()
    {
        return this.toGeneric().iterator();
    }

    
    /// Returns the last accessible value of this list
    /// @return a value
    public XmlElement last()
    {
        return Any_as_xscript_xml_XmlElement.cast(this.getUntypedList().last());
    }


    /// Searches this list from the end to the first element for the given value, returning its index
    /// @param value - the item to search for
    /// @return a positive index if found
    public int lastIndexOf(XmlElement value)
    {
        // The largest int is passed as the start so the search runs from the last element.
        return this.lastIndexOf(value, Integer.MAX_VALUE);
    }
    
    
    /// Searches this list from the end to the first element for the given value, returning its index
    /// @param value - the item to search for
    /// @param from - the optional position to start searching from
    /// @return a positive index if found
    public int lastIndexOf(XmlElement value, int from)
    {
        return this.getUntypedList().lastIndexOf(value, from);
    }

   
    /// Returns the last value in a list and removes it
    /// @return the last value in the list
    public XmlElement pop()
    {
        return Any_as_xscript_xml_XmlElement.cast(this.getUntypedList().pop());
    }

    
    /// Adds a value to the end of the list
    /// @param value - the value to add
    /// @return the new length of the list
    public int push(XmlElement value)
    {
        return this.getUntypedList().push(value);
    }

    
    /// Reverses the order of elements in the list
    /// @return the same list with the elements reversed in order
    public XmlElementList reverse()
    {
        this.getUntypedList().reverse();
        return this;
    }

    
    /// Sets an element in the list
    /// @param index - the index to set
    /// @param value - the value to be set
    public void set(int index, XmlElement value)
    {
        this.getUntypedList().set(index, value);
    }
    

    /// Builds a XmlElementList from a compatible generic list and shares the array that holds the elements.
    /// @pre: The generic list provided as parameter contains only instances of XmlElement or null.
    /// @return a XmlElementList that is shared with the generic list containing the same number of elements.
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static XmlElementList share(List<XmlElement> list)
    {
        // Wraps the generic list and builds the typed list through share(ListBase).
        return share(new GenericList(list).toAnyList());
    }


    /**
     * Keeps only the XmlElement instances, in order. Null and other objects are skipped, so the
     * result can be shorter than values. replace records whether anything was skipped and is
     * passed on to shareWith.
     */
    static public XmlElementList share(ListBase values)
    {
         UntypedList items = values.getUntypedList(); 
         int n = items.length();
         XmlElementList result = new XmlElementList(n);

         boolean replace = false;
         for ( int i = 0; i < n; i++ )
         {
             Object item = items.get(i);
             if ( item instanceof XmlElement )           
             {
                 XmlElement element = (XmlElement) item;
                 result.add(element);
             }
             else
             {
                 replace = true;
             }
         }
         result.shareWith(values, replace);
         return result;	 
	}


    /// Removes the first value of the list and returns it
    /// @return the first element in this list
    public XmlElement shift()
    {
        return Any_as_xscript_xml_XmlElement.cast(this.getUntypedList().shift());
    }

    
    /// Returns the values from the start index up to the end of this list
    /// @param from - the start of the range
    /// @return the range of values
    public XmlElementList slice(int from)
    {
        // Runs from "from" to the end of the list.
        return this.slice(from, Integer.MAX_VALUE);
    }

    
    /// Returns the values from the start index to the end index
    /// @param from - the start of the range
    /// @param to - the end of the range (non-inclusive)
    /// @return the range of values
    public XmlElementList slice(int from, int to)
    {
         UntypedList list = this.getUntypedList();
         int start = list.startRange(from);
         int end = list.endRange(to);
         // The new list is sized exactly to the range it receives.
         XmlElementList result = new XmlElementList(end - start);
         result.getUntypedList().addRange(list, start, end);
         return result;
    }


    /// Sorts the elements of this list
    /// @return the sorted list
    public XmlElementList sort()
    {
        this.getUntypedList().sort();
        return this;
    }


    /// Returns the elements wrapped in a GenericList&lt;XmlElement&gt;
    /// @return a GenericList&lt;XmlElement&gt; generic list
    public List<XmlElement> toGeneric()
    {
        // The generic view wraps this list, and iterator() goes through it.
        return new GenericList<XmlElement>(this);
    }


    /// Prepends a value to the start of the list
    /// @param value - the value to prepend
    /// @return the new length of the list
    public int unshift(XmlElement value)
    {
        return this.getUntypedList().unshift(value);
    }
}
