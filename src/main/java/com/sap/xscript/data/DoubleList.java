package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** The list of double values. */
public class DoubleList extends ListBase implements Iterable<Double> {


	/**
	 * One instance is shared by every user of this field. It is built with Integer.MIN_VALUE
	 * instead of a capacity.
	 */
	public static final DoubleList empty = new DoubleList(Integer.MIN_VALUE);

	/** Creates a new (empty) list of double values. */
	public DoubleList()
	{
		// The default initial capacity is 4 elements.
		this(4);
	}

	/** Creates a new (empty) list of double values with an initial capacity. */
	public DoubleList(int size)
	{
		super(size);
	}

	/** Adds an element to the list. */
	public DoubleList add(double item)
	{
		// Each double is wrapped in a DoubleValue, because reads unwrap through
		// DoubleValue.getDouble and expect only DoubleValue elements.
		getUntypedList().add(DoubleValue.of(item));
		return this;
	}

	/** Adds all elements from another list to the list. */
	public DoubleList addAll(DoubleList items)
	{
		// The source already holds DoubleValue elements, so they are appended without wrapping
		// again.
		getUntypedList().addAll(items.getUntypedList());
		return this;
	}

	/** Returns a copy of the list. */
	public DoubleList copy()
	{return slice(0);}

	/** Returns the first element of the list. */
	public double first()
	{return DoubleValue.getDouble(getUntypedList().first());}

	/** Returns the element at the given position. */
	public double get(int index)
	{return DoubleValue.getDouble(getUntypedList().get(index));}

	/** Indicates if the list contains the given element. */
	public boolean includes(double item)
	{return indexOf(item)!=-1;}

	/** Returns the index of the first matching element in the list, or -1 if the element was not found. */
	public int indexOf(double item)
	{return indexOf(item, 0);}

	/** Returns the index of the first matching element in the list, starting with a minimal index, or -1 if the element was not found. */
	public int indexOf(double item, int minIndex)
	{return getUntypedList().indexOf(DoubleValue.of(item), minIndex);}

	/** Inserts the given element into the list at the given position. */
	public void insert(int index, double item)
	{getUntypedList().insert(index, DoubleValue.of(item));}

	/** Inserts the given elements into the list at the given position. */
	public void insertAll(int index, DoubleList items)
	{getUntypedList().insertAll(index, items.getUntypedList());}

	/** Returns an iterator over the elements in this collection. */
	@Override
	public Iterator<Double> iterator()
	{return toGeneric().iterator();}

	/** Returns the last element of the list. */
	public double last()
	{return DoubleValue.getDouble(getUntypedList().last());}

	/** Returns the index of the last matching element in the list, or -1 if the element was not found. */
	public int lastIndexOf(double item)
	{return lastIndexOf(item, Integer.MAX_VALUE);}

	/** Returns the index of the last matching element in the list, starting with a maximal index, or -1 if the element was not found. */
	public int lastIndexOf(double item, int maxIndex)
	{return getUntypedList().lastIndexOf(DoubleValue.of(item), maxIndex);}

	/** Removes the last element from the list and returns it. */
	public double pop()
	{return DoubleValue.getDouble(getUntypedList().pop());}

	/** Appends an element to the list and returns the new length. */
	public int push(double value)
	{return getUntypedList().push(DoubleValue.of(value));}

	/** Reverses the order of elements in the list. */
	public DoubleList reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	/** Changes the value of an existing element at the given position. */
	public void set(int index, double item)
	{getUntypedList().set(index, DoubleValue.of(item));}

	/** Converts the given Java collection into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DoubleList share(List<Double> values)
	{return share(new GenericList.OfDouble(values).toAnyList());}

	/** Converts the given list into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DoubleList share(ListBase values)
	{
		// Only DoubleValue elements are taken over. Any other element is skipped and sets
		// hasChanged, which goes to shareWith together with the source.
		UntypedList list = values.getUntypedList();
		int itemCount = list.length();
		DoubleList result = new DoubleList(itemCount);
		boolean hasChanged = false;
		for (int i = 0; i < itemCount; ++i)
		{
			Object data = list.get(i);
			if (data instanceof DoubleValue)
			{
				// Unwrapping and adding wraps each number in a new DoubleValue, so the result does
				// not share wrapper objects with the source.
				double item = DoubleValue.getDouble(data);
				result.add(item);
			}
			else
				hasChanged = true;
		}
		result.shareWith(values, hasChanged);
		return result;
	}

	/** Removes the first element from the list and returns it. */
	public double shift()
	{return DoubleValue.getDouble(getUntypedList().shift());}

	/** Returns a slice of the list starting with the given index. */
	public DoubleList slice(int start)
	{return slice(start, Integer.MAX_VALUE);}

	/** Returns a slice of the list starting with the given start index and ending before the given end index. */
	public DoubleList slice(int start, int end)
	{
		// Bounds pass through startRange and endRange, so the capacity below is computed from the
		// mapped indexes, not from the raw arguments.
		UntypedList list = getUntypedList();
		int firstIndex = list.startRange(start);
		int lastIndex = list.endRange(end);
		DoubleList result = new DoubleList(lastIndex - firstIndex);
		result.getUntypedList().addRange(list, firstIndex, lastIndex);
		return result;
	}

	/** Sorts the list. */
	public DoubleList sort()
	{
		getUntypedList().sort();
		return this;
	}

	/** Returns standard Java list with same Java type. Use this to call Java API that is not supported by X/Script. */
	public List<Double> toGeneric()
	{return new GenericList.OfDouble(this);}

	/** Pushes an element to the front of the list and returns the new length. */
	public int unshift(double value)
	{return getUntypedList().unshift(DoubleValue.of(value));}
}
