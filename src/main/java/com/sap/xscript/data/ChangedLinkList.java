/*
 * Keeps ChangedLink objects in a ListBase-backed untyped list. Objects are stored as given and
 * read back through Any_as_xscript_data_ChangedLink.cast. Mutators such as add, reverse and sort
 * change this list and return it for chaining, while copy and slice return a new list. The share
 * methods build a ChangedLinkList from the ChangedLink items of another list, and iteration goes
 * through a GenericList view built on each call.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ChangedLinkList extends ListBase implements Iterable<ChangedLink>
{
	public ChangedLinkList()
	{
		this(4);
	}
	
	public ChangedLinkList(int capacity)
	{
		super(capacity);
	}
	
	public ChangedLinkList add(ChangedLink item)
	{
		// Unlike the primitive lists, items are stored directly with no value wrapper.
		getUntypedList().add(item);
		return(this);
	}
	
	public ChangedLinkList addAll(ChangedLinkList list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return(this);
	}
	
	public ChangedLinkList copy()
	{
		return(slice(0));
	}
	
	public ChangedLink first()
	{
		return(Any_as_xscript_data_ChangedLink.cast(getUntypedList().first()));
	}
	
	public ChangedLink get(int index)
	{
		return(Any_as_xscript_data_ChangedLink.cast(getUntypedList().get(index)));
	}
	
	public boolean includes(ChangedLink item)
	{
		return(indexOf(item) != -1);
	}
	
	public int indexOf(ChangedLink item)
	{
		return(indexOf(item, 0));
	}
	
	public int indexOf(ChangedLink item, int start)
	{
		// The item is passed unchanged, so UntypedList.indexOf decides the match. A result of -1
		// means not found, which includes relies on.
		return(getUntypedList().indexOf(item, start));
	}
	
	public void insert(int index, ChangedLink item)
	{
		getUntypedList().insert(index, item);
	}
	
	public void insertAll(int index, ChangedLinkList list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}
	
	@Override
	public Iterator<ChangedLink> iterator()
	{
		return(toGeneric().iterator());
	}
	
	public ChangedLink last()
	{
		return(Any_as_xscript_data_ChangedLink.cast(getUntypedList().last()));
	}
	
	public int lastIndexOf(ChangedLink item)
	{
		// Integer.MAX_VALUE is passed as the start: the largest int, above any index a list can
		// have.
		return(lastIndexOf(item, Integer.MAX_VALUE));
	}
	
	public int lastIndexOf(ChangedLink item, int start)
	{
		return(getUntypedList().lastIndexOf(item, start));
	}
	
	public ChangedLink pop()
	{
		return(Any_as_xscript_data_ChangedLink.cast(getUntypedList().pop()));
	}
	
	public int push(ChangedLink item)
	{
		return(getUntypedList().push(item));
	}
	
	public ChangedLinkList reverse()
	{
		getUntypedList().reverse();
		return(this);
	}
	
	public void set(int index, ChangedLink item)
	{
		getUntypedList().set(index, item);
	}
	
	public static ChangedLinkList share(List<ChangedLink> list)
	{
		return(share(new GenericList<ChangedLink>(list).toAnyList()));
	}
	
	/**
	 * Only ChangedLink elements go into the result. Any other element is dropped and sets replace,
	 * which goes to shareWith together with the source. Example: [link A, an integer, link B]
	 * yields [A, B] with replace true.
	 */
	public static ChangedLinkList share(ListBase list)
	{
		UntypedList items = list.getUntypedList();
		int n = items.length();
		ChangedLinkList result = new ChangedLinkList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i)
		{
			Object item = items.get(i);
			if (item instanceof ChangedLink)
			{
				ChangedLink value = (ChangedLink)item;
				result.add(value);
			}
			else
			{
				replace = true;
			}
		}
		result.shareWith(list, replace);
		return(result);
	}
	
	public ChangedLink shift()
	{
		return(Any_as_xscript_data_ChangedLink.cast(getUntypedList().shift()));
	}
	
	public ChangedLinkList slice(int start)
	{
		return(slice(start, Integer.MAX_VALUE));
	}
	
	public ChangedLinkList slice(int startIndex, int endIndex)
	{
		UntypedList list = getUntypedList();
		// The requested indexes go through startRange and endRange before addRange, and the new
		// list's capacity is end - start.
		int start = list.startRange(startIndex), end = list.endRange(endIndex);
		ChangedLinkList result = new ChangedLinkList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return(result);
	}
	
	public ChangedLinkList sort()
	{
		getUntypedList().sort();
		return(this);
	}
	
	public List<ChangedLink> toGeneric()
	{
		return(new GenericList<ChangedLink>(this));
	}

	public int unshift(ChangedLink item)
	{
		return(getUntypedList().unshift(item));
	}

	/**
	 * One static instance, shared by every use of ChangedLinkList.empty.
	 */
	public final static ChangedLinkList empty = new ChangedLinkList(Integer.MIN_VALUE);
}
