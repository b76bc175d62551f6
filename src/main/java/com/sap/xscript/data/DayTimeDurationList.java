package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/** The list of day time duration values. */
public class DayTimeDurationList extends ListBase implements Iterable<DayTimeDuration> {


	/**
	 * One instance is shared by every user of this field. It is built with Integer.MIN_VALUE
	 * instead of a capacity.
	 */
	public static final DayTimeDurationList empty = new DayTimeDurationList(Integer.MIN_VALUE);

	/** Creates a new (empty) list of day time duration values. */
	public DayTimeDurationList()
	{
		// The default initial capacity is 4 elements.
		this(4);
	}

	/** Creates a new (empty) list of day time duration values with an initial capacity. */
	public DayTimeDurationList(int size)
	{
		super(size);
	}

	/** Adds an element to the list. */
	public DayTimeDurationList add(DayTimeDuration item)
	{
		// Durations are stored as the objects themselves, without a wrapper, and reads cast them
		// back directly.
		getUntypedList().add(item);
		return this;
	}

	/** Adds all elements from another list to the list. */
	public DayTimeDurationList addAll(DayTimeDurationList items)
	{
		// Appends the other list's elements in order; the element objects are shared, not copied.
		getUntypedList().addAll(items.getUntypedList());
		return this;
	}

	/** Returns a copy of the list. */
	public DayTimeDurationList copy()
	{return slice(0);}

	/** Returns the first element of the list. */
	public DayTimeDuration first()
	{return Any_as_xscript_data_DayTimeDuration.cast(getUntypedList().first());}

	/** Returns the element at the given position. */
	public DayTimeDuration get(int index)
	{return Any_as_xscript_data_DayTimeDuration.cast(getUntypedList().get(index));}

	/** Indicates if the list contains the given element. */
	public boolean includes(DayTimeDuration item)
	{return indexOf(item)!=-1;}

	/** Returns the index of the first matching element in the list, or -1 if the element was not found. */
	public int indexOf(DayTimeDuration item)
	{return indexOf(item, 0);}

	/** Returns the index of the first matching element in the list, starting with a minimal index, or -1 if the element was not found. */
	public int indexOf(DayTimeDuration item, int minIndex)
	{return getUntypedList().indexOf(item, minIndex);}

	/** Inserts the given element into the list at the given position. */
	public void insert(int index, DayTimeDuration item)
	{getUntypedList().insert(index, item);}

	/** Inserts the given elements into the list at the given position. */
	public void insertAll(int index, DayTimeDurationList items)
	{getUntypedList().insertAll(index, items.getUntypedList());}

	/** Returns an iterator over the elements in this collection. */
	@Override
	public Iterator<DayTimeDuration> iterator()
	{return toGeneric().iterator();}

	/** Returns the last element of the list. */
	public DayTimeDuration last()
	{return Any_as_xscript_data_DayTimeDuration.cast(getUntypedList().last());}

	/** Returns the index of the last matching element in the list, or -1 if the element was not found. */
	public int lastIndexOf(DayTimeDuration item)
	{return lastIndexOf(item, Integer.MAX_VALUE);}

	/** Returns the index of the last matching element in the list, starting with a maximal index, or -1 if the element was not found. */
	public int lastIndexOf(DayTimeDuration item, int maxIndex)
	{return getUntypedList().lastIndexOf(item, maxIndex);}

	/** Removes the last element from the list and returns it. */
	public DayTimeDuration pop()
	{return Any_as_xscript_data_DayTimeDuration.cast(getUntypedList().pop());}

	/** Appends an element to the list and returns the new length. */
	public int push(DayTimeDuration value)
	{return getUntypedList().push(value);}

	/** Reverses the order of elements in the list. */
	public DayTimeDurationList reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	/** Changes the value of an existing element at the given position. */
	public void set(int index, DayTimeDuration item)
	{getUntypedList().set(index, item);}

	/** Converts the given Java collection into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DayTimeDurationList share(List<DayTimeDuration> values)
	{return share(new GenericList(values).toAnyList());}

	/** Converts the given list into a new list so that changes in either version are
	reflected in other, but only if it has been created this way. */
	public static DayTimeDurationList share(ListBase values)
	{
		// Only DayTimeDuration elements are taken over. Any other element is skipped and sets
		// hasChanged, which goes to shareWith together with the source.
		UntypedList list = values.getUntypedList();
		int itemCount = list.length();
		// The source length is an upper bound for the result, so it serves as capacity.
		DayTimeDurationList result = new DayTimeDurationList(itemCount);
		boolean hasChanged = false;
		for (int i = 0; i < itemCount; ++i)
		{
			Object data = list.get(i);
			if (data instanceof DayTimeDuration)
			{
				DayTimeDuration item = (DayTimeDuration) data;
				result.add(item);
			}
			else
				hasChanged = true;
		}
		result.shareWith(values, hasChanged);
		return result;
	}

	/** Removes the first element from the list and returns it. */
	public DayTimeDuration shift()
	{return Any_as_xscript_data_DayTimeDuration.cast(getUntypedList().shift());}

	/** Returns a slice of the list starting with the given index. */
	public DayTimeDurationList slice(int start)
	{return slice(start, Integer.MAX_VALUE);}

	/** Returns a slice of the list starting with the given start index and ending before the given end index. */
	public DayTimeDurationList slice(int start, int end)
	{
		UntypedList list = getUntypedList();
		// Bounds pass through startRange and endRange, so the capacity below is computed from the
		// mapped indexes, not from the raw arguments.
		int firstIndex = list.startRange(start);
		int lastIndex = list.endRange(end);
		DayTimeDurationList result = new DayTimeDurationList(lastIndex - firstIndex);
		// The new list holds the same element objects; only the list storage is new.
		result.getUntypedList().addRange(list, firstIndex, lastIndex);
		return result;
	}

	/** Sorts the list. */
	public DayTimeDurationList sort()
	{
		getUntypedList().sort();
		return this;
	}

	/** Returns standard Java list with same Java type. Use this to call Java API that is not supported by X/Script. */
	public List<DayTimeDuration> toGeneric()
	{return new GenericList<DayTimeDuration>(this);}

	/** Pushes an element to the front of the list and returns the new length. */
	public int unshift(DayTimeDuration value)
	{return getUntypedList().unshift(value);}
}
