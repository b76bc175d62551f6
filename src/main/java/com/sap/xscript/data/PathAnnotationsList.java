/*
 * A typed list of PathAnnotations on top of the untyped list that ListBase keeps. Each read casts
 * through Any_as_xscript_data_PathAnnotations, and each write stores the item unchanged. In-place
 * operations such as add, addAll, reverse and sort return this, while copy and slice allocate a
 * new PathAnnotationsList. The static share methods build a typed list from any ListBase or
 * java.util.List.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class PathAnnotationsList extends ListBase implements Iterable<PathAnnotations>
{
	public static final PathAnnotationsList empty = new PathAnnotationsList(Integer.MIN_VALUE);

	public PathAnnotationsList()
	{
		this(4);
	}

	public PathAnnotationsList(int length)
	{
		super(length);
	}

	public PathAnnotationsList add(PathAnnotations item)
	{
		getUntypedList().add(item);
		return this;
	}

	public PathAnnotationsList addAll(PathAnnotationsList list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	/**
	 * Same as slice(0), with the end bound left to endRange, so it yields a new list and not a
	 * reference to this one.
	 */
	public PathAnnotationsList copy()
	{
		return slice(0);
	}

	public PathAnnotations first()
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedList().first());
	}

	public PathAnnotations get(int index)
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedList().get(index));
	}

	/**
	 * Reduces to a forward indexOf from position 0 and checks whether the result is anything other
	 * than -1.
	 */
	public boolean includes(PathAnnotations item)
	{
		return indexOf(item) != -1;
	}

	public int indexOf(PathAnnotations item)
	{
		return indexOf(item, 0);
	}

	public int indexOf(PathAnnotations item, int start)
	{
		return getUntypedList().indexOf(item, start);
	}

	public void insert(int index, PathAnnotations item)
	{
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, PathAnnotationsList list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	/**
	 * The iterator comes from a fresh GenericList wrapper made on each call by toGeneric.
	 */
	public Iterator<PathAnnotations> iterator()
	{
		return toGeneric().iterator();
	}

	public PathAnnotations last()
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedList().last());
	}

	/**
	 * Starts the backward search at Integer.MAX_VALUE and lets the untyped list bound that start.
	 */
	public int lastIndexOf(PathAnnotations item)
	{
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(PathAnnotations item, int start)
	{
		return getUntypedList().lastIndexOf(item, start);
	}

	public PathAnnotations pop()
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedList().pop());
	}

	public int push(PathAnnotations item)
	{
		return getUntypedList().push(item);
	}

	public PathAnnotationsList reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, PathAnnotations item)
	{
		getUntypedList().set(index, item);
	}

	public static PathAnnotationsList share(List<PathAnnotations> list)
	{
		return share(new GenericList<PathAnnotations>(list).toAnyList());
	}

	/**
	 * Keeps each PathAnnotations element of the source in order and skips any other element,
	 * setting replace when it does; shareWith then receives the source and that flag. A source of
	 * two PathAnnotations plus one null gives a two-item result with replace true.
	 */
	public static PathAnnotationsList share(ListBase list)
	{
		UntypedList list2 = list.getUntypedList();
		int n = list2.length();
		PathAnnotationsList result = new PathAnnotationsList(n);
		boolean replace = false;
		for (int i = 0; i < n; i++)
		{
			Object item = list2.get(i);
			if (item instanceof PathAnnotations)
			{
				PathAnnotations x = (PathAnnotations)item;
				result.add(x);
			}
			else replace = true;
		}
		result.shareWith(list, replace);
		return result;
	}

	public PathAnnotations shift()
	{
		return Any_as_xscript_data_PathAnnotations.cast(getUntypedList().shift());
	}

	public PathAnnotationsList slice(int start)
	{
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * start and end pass through startRange and endRange before the span is used for capacity and
	 * for addRange.
	 */
	public PathAnnotationsList slice(int start, int end)
	{
		UntypedList list = getUntypedList();
		start = list.startRange(start);
		end = list.endRange(end);
		PathAnnotationsList result = new PathAnnotationsList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public PathAnnotationsList sort()
	{
		getUntypedList().sort();
		return this;
	}

	public List<PathAnnotations> toGeneric()
	{
		return new GenericList<PathAnnotations>(this);
	}

	public int unshift(PathAnnotations item)
	{
		return getUntypedList().unshift(item);
	}
}
