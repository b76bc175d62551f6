/*
 * Stores chars in a ListBase-backed untyped list. Each char is wrapped in a CharValue when stored
 * and unwrapped with CharValue.getChar when read, so callers deal only in primitive chars.
 * Mutators such as add, reverse and sort change this list and return it for chaining, while copy
 * and slice build a new CharList. The share methods collect the CharValue items of another list
 * and pass that source to shareWith. Iteration goes through a GenericList.OfChar view.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class CharList extends ListBase implements Iterable<Character>
{
	public CharList()
	{
		this(4);
	}
	
	public CharList(int capacity)
	{
		super(capacity);
	}
	
	public CharList add(char item)
	{
		// Each call wraps item in a new CharValue from CharValue.of before storing it.
		getUntypedList().add(CharValue.of(item));
		return(this);
	}
	
	public CharList addAll(CharList list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return(this);
	}
	
	public CharList copy()
	{
		return(slice(0));
	}
	
	public char first()
	{
		// getChar rejects any stored element that is not a CharValue, so foreign elements fail on
		// read.
		return(CharValue.getChar(getUntypedList().first()));
	}
	
	public char get(int index)
	{
		return(CharValue.getChar(getUntypedList().get(index)));
	}
	
	public boolean includes(char item)
	{
		return(indexOf(item) != -1);
	}
	
	public int indexOf(char item)
	{
		return(indexOf(item, 0));
	}
	
	public int indexOf(char item, int start)
	{
		return(getUntypedList().indexOf(CharValue.of(item), start));
	}
	
	public void insert(int index, char item)
	{
		getUntypedList().insert(index, CharValue.of(item));
	}
	
	public void insertAll(int index, CharList list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}
	
	@Override
	public Iterator<Character> iterator()
	{
		return(toGeneric().iterator());
	}
	
	public char last()
	{
		return(CharValue.getChar(getUntypedList().last()));
	}
	
	public int lastIndexOf(char item)
	{
		// Integer.MAX_VALUE is passed as the start: the largest int, above any index a list can
		// have.
		return(lastIndexOf(item, Integer.MAX_VALUE));
	}
	
	public int lastIndexOf(char item, int start)
	{
		return(getUntypedList().lastIndexOf(CharValue.of(item), start));
	}
	
	public char pop()
	{
		return(CharValue.getChar(getUntypedList().pop()));
	}
	
	public int push(char item)
	{
		return(getUntypedList().push(CharValue.of(item)));
	}
	
	public CharList reverse()
	{
		getUntypedList().reverse();
		return(this);
	}
	
	public void set(int index, char item)
	{
		getUntypedList().set(index, CharValue.of(item));
	}
	
	public static CharList share(List<Character> list)
	{
		return(share(new GenericList.OfChar(list).toAnyList()));
	}
	
	/**
	 * Only CharValue elements are copied. Any other element is skipped and sets replace, which
	 * goes to shareWith with the source. Example: [CharValue 'a', a number, CharValue 'b'] gives
	 * ['a', 'b'] with replace true.
	 */
	public static CharList share(ListBase list)
	{
		UntypedList items = list.getUntypedList();
		int n = items.length();
		CharList result = new CharList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i)
		{
			Object item = items.get(i);
			if (item instanceof CharValue)
			{
				char value = CharValue.getChar(item);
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
	
	public char shift()
	{
		return(CharValue.getChar(getUntypedList().shift()));
	}
	
	public CharList slice(int start)
	{
		return(slice(start, Integer.MAX_VALUE));
	}
	
	public CharList slice(int startIndex, int endIndex)
	{
		UntypedList list = getUntypedList();
		// startRange and endRange of the source map the requested indexes to the bounds given to
		// addRange, and the capacity is the range size end - start.
		int start = list.startRange(startIndex), end = list.endRange(endIndex);
		CharList result = new CharList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return(result);
	}
	
	public CharList sort()
	{
		getUntypedList().sort();
		return(this);
	}
	
	public List<Character> toGeneric()
	{
		return(new GenericList.OfChar(this));
	}

	public int unshift(char item)
	{
		return(getUntypedList().unshift(CharValue.of(item)));
	}

	/**
	 * One static instance, shared by every use of CharList.empty.
	 */
	public final static CharList empty = new CharList(Integer.MIN_VALUE);
}
