/*
 * Stores bytes in a ListBase-backed untyped list. Each value is wrapped in a ByteValue when stored
 * and unwrapped with ByteValue.getByte when read, so callers only see primitive bytes. Mutators
 * such as add, reverse and sort change this list and return it for chaining, while copy and slice
 * build a new ByteList. The share methods build a ByteList from the ByteValue items of another
 * list and pass that source to shareWith. Iteration goes through a GenericList.OfByte view built
 * on each call.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ByteList extends ListBase implements Iterable<Byte>
{
	public ByteList()
	{
		this(4);
	}
	
	public ByteList(int capacity)
	{
		super(capacity);
	}
	
	public ByteList add(byte item)
	{
		// Each call wraps item in a new ByteValue from ByteValue.of before storing it.
		getUntypedList().add(ByteValue.of(item));
		return(this);
	}
	
	public ByteList addAll(ByteList list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return(this);
	}
	
	public ByteList copy()
	{
		return(slice(0));
	}
	
	public byte first()
	{
		// getByte throws a CastException if the stored element is not a ByteValue, so a list
		// holding foreign elements fails on read rather than on insert.
		return(ByteValue.getByte(getUntypedList().first()));
	}
	
	public byte get(int index)
	{
		return(ByteValue.getByte(getUntypedList().get(index)));
	}
	
	public boolean includes(byte item)
	{
		return(indexOf(item) != -1);
	}
	
	public int indexOf(byte item)
	{
		return(indexOf(item, 0));
	}
	
	public int indexOf(byte item, int start)
	{
		return(getUntypedList().indexOf(ByteValue.of(item), start));
	}
	
	public void insert(int index, byte item)
	{
		getUntypedList().insert(index, ByteValue.of(item));
	}
	
	public void insertAll(int index, ByteList list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}
	
	@Override
	public Iterator<Byte> iterator()
	{
		return(toGeneric().iterator());
	}
	
	public byte last()
	{
		return(ByteValue.getByte(getUntypedList().last()));
	}
	
	public int lastIndexOf(byte item)
	{
		// Integer.MAX_VALUE is passed as the start: the largest int, above any index a list can
		// have.
		return(lastIndexOf(item, Integer.MAX_VALUE));
	}
	
	public int lastIndexOf(byte item, int start)
	{
		return(getUntypedList().lastIndexOf(ByteValue.of(item), start));
	}
	
	public byte pop()
	{
		return(ByteValue.getByte(getUntypedList().pop()));
	}
	
	public int push(byte item)
	{
		return(getUntypedList().push(ByteValue.of(item)));
	}
	
	public ByteList reverse()
	{
		getUntypedList().reverse();
		return(this);
	}
	
	public void set(int index, byte item)
	{
		getUntypedList().set(index, ByteValue.of(item));
	}
	
	public static ByteList share(List<Byte> list)
	{
		return(share(new GenericList.OfByte(list).toAnyList()));
	}
	
	/**
	 * Only ByteValue elements are copied into the result. Any other element is skipped and sets
	 * replace, which goes to shareWith together with the source list. Example: a source of
	 * [ByteValue 1, a string, ByteValue 2] gives [1, 2] with replace true.
	 */
	public static ByteList share(ListBase list)
	{
		UntypedList items = list.getUntypedList();
		int n = items.length();
		ByteList result = new ByteList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i)
		{
			Object item = items.get(i);
			if (item instanceof ByteValue)
			{
				byte value = ByteValue.getByte(item);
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
	
	public byte shift()
	{
		return(ByteValue.getByte(getUntypedList().shift()));
	}
	
	public ByteList slice(int start)
	{
		return(slice(start, Integer.MAX_VALUE));
	}
	
	public ByteList slice(int startIndex, int endIndex)
	{
		UntypedList list = getUntypedList();
		// The requested indexes pass through startRange and endRange of the source before
		// addRange, and the new list's capacity is the range size end - start.
		int start = list.startRange(startIndex), end = list.endRange(endIndex);
		ByteList result = new ByteList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return(result);
	}
	
	public ByteList sort()
	{
		getUntypedList().sort();
		return(this);
	}
	
	public List<Byte> toGeneric()
	{
		return(new GenericList.OfByte(this));
	}

	public int unshift(byte item)
	{
		return(getUntypedList().unshift(ByteValue.of(item)));
	}

	/**
	 * One static instance, shared by every use of ByteList.empty.
	 */
	public final static ByteList empty = new ByteList(Integer.MIN_VALUE);
}
