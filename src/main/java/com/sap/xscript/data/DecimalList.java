package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/** The list of decimal values. */
public class DecimalList extends ListBase implements Iterable<BigDecimal> {


	/**
	 * One instance is shared by every user of this field. It is built with Integer.MIN_VALUE
	 * instead of a capacity.
	 */
	public static final DecimalList empty = new DecimalList(Integer.MIN_VALUE);

	/** Creates a new (empty) list of decimal values. */
	public DecimalList()
	{
		// The default initial capacity is 4 elements.
		this(4);
	}

	/** Creates a new (empty) list of decimal values with an initial capacity. */
	public DecimalList(int size)
	{
		super(size);
	}

	/** Adds an element to the list. */
	public DecimalList add(BigDecimal item)
	{
		// Each BigDecimal is wrapped in a DecimalValue, because reads unwrap through getDecimal,
		// which throws CastException on any other element. The item must not be null, as
		// DecimalValue.of requires.
		getUntypedList().add(DecimalValue.of(item));
		return this;
	}

	/** Adds all elements from another list to the list. */
	public DecimalList addAll(DecimalList items)
	{
		// The source already holds DecimalValue elements, so they are appended without wrapping
		// again.
		getUntypedList().addAll(items.getUntypedList());
		return this;
	}

	/** Returns a copy of the list. */
	public DecimalList copy()
	{return slice(0);}

	/** Returns the first element of the list. */
	public BigDecimal first()
	{return DecimalValue.getDecimal(getUntypedList().first());}

	/** Returns the element at the given position. */
	public BigDecimal get(int index)
	{return DecimalValue.getDecimal(getUntypedList().get(index));}

	/** Indicates if the list contains the given element. */
	public boolean includes(BigDecimal item)
	{return indexOf(item)!=-1;}

	/** Returns the index of the first matching element in the list, or -1 if the element was not found. */
	public int indexOf(BigDecimal item)
	{return indexOf(item, 0);}

	/** Returns the index of the first matching element in the list, starting with a minimal index, or -1 if the element was not found. */
	public int indexOf(BigDecimal item, int minIndex)
	{return getUntypedList().indexOf(DecimalValue.of(item), minIndex);}

	/** Inserts the given element into the list at the given position. */
	public void insert(int index, BigDecimal item)
	{getUntypedList().insert(index, DecimalValue.of(item));}

	/** Inserts the given elements into the list at the given position. */
	public void insertAll(int index, DecimalList items)
	{getUntypedList().insertAll(index, items.getUntypedList());}

	/** Returns an iterator over the elements in this collection. */
	@Override
	public Iterator<BigDecimal> iterator()
	{return toGeneric().iterator();}

	/** Returns the last element of the list. */
	public BigDecimal last()
	{return DecimalValue.getDecimal(getUntypedList().last());}

	/** Returns the index of the last matching element in the list, or -1 if the element was not found. */
	public int lastIndexOf(BigDecimal item)
	{return lastIndexOf(item, Integer.MAX_VALUE);}

	/** Returns the index of the last matching element in the list, starting with a maximal index, or -1 if the element was not found. */
	public int lastIndexOf(BigDecimal item, int maxIndex)
	{return getUntypedList().lastIndexOf(DecimalValue.of(item), maxIndex);}

	/** Removes the last element from the list and returns it. */
	public BigDecimal pop()
	{return DecimalValue.getDecimal(getUntypedList().pop());}

	/** Appends an element to the list and returns the new length. */
	public int push(BigDecimal value)
	{return getUntypedList().push(DecimalValue.of(value));}

	/** Reverses the order of elements in the list. */
	public DecimalList reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	/** Changes the value of an existing element at the given position. */
	public void set(int index, BigDecimal item)
	{getUntypedList().set(index, DecimalValue.of(item));}

	/** Converts the given Java collection into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DecimalList share(List<BigDecimal> values)
	{return share(new GenericList.OfDecimal(values).toAnyList());}

	/** Converts the given list into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DecimalList share(ListBase values)
	{
		// Only DecimalValue elements are taken over. Any other element is skipped and sets
		// hasChanged, which goes to shareWith together with the source.
		UntypedList list = values.getUntypedList();
		int itemCount = list.length();
		DecimalList result = new DecimalList(itemCount);
		boolean hasChanged = false;
		for (int i = 0; i < itemCount; ++i)
		{
			Object data = list.get(i);
			if (data instanceof DecimalValue)
			{
				// Unwrapping and adding wraps each value in a new DecimalValue, so the result
				// shares the BigDecimal objects but not the wrappers.
				BigDecimal item = DecimalValue.getDecimal(data);
				result.add(item);
			}
			else
				hasChanged = true;
		}
		result.shareWith(values, hasChanged);
		return result;
	}

	/** Removes the first element from the list and returns it. */
	public BigDecimal shift()
	{return DecimalValue.getDecimal(getUntypedList().shift());}

	/** Returns a slice of the list starting with the given index. */
	public DecimalList slice(int start)
	{return slice(start, Integer.MAX_VALUE);}

	/** Returns a slice of the list starting with the given start index and ending before the given end index. */
	public DecimalList slice(int start, int end)
	{
		// Bounds pass through startRange and endRange, so the capacity below is computed from the
		// mapped indexes, not from the raw arguments.
		UntypedList list = getUntypedList();
		int firstIndex = list.startRange(start);
		int lastIndex = list.endRange(end);
		DecimalList result = new DecimalList(lastIndex - firstIndex);
		result.getUntypedList().addRange(list, firstIndex, lastIndex);
		return result;
	}

	/** Sorts the list. */
	public DecimalList sort()
	{
		getUntypedList().sort();
		return this;
	}

	/** Returns standard Java list with same Java type. Use this to call Java API that is not supported by X/Script. */
	public List<BigDecimal> toGeneric()
	{return new GenericList.OfDecimal(this);}

	/** Pushes an element to the front of the list and returns the new length. */
	public int unshift(BigDecimal value)
	{return getUntypedList().unshift(DecimalValue.of(value));}
}
