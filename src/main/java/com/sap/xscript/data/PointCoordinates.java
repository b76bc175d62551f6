package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**
 * A list of coordinate numbers stored in the untyped list as DoubleValue objects: each write wraps
 * a double with DoubleValue.of, and each read unwraps it with DoubleValue.getDouble. Positions 0,
 * 1 and 2 are read and written as X, Y and Z. The geographic accessors map longitude to X,
 * latitude to Y and altitude to Z. Apart from these positional accessors, it offers the same list
 * operations as the other typed lists.
 */
public class PointCoordinates extends ListBase implements Iterable<Double>
{
	public static final PointCoordinates empty = new PointCoordinates(Integer.MIN_VALUE);

	public PointCoordinates()
	{
		this(4);
	}

	public PointCoordinates(int length)
	{
		super(length);
	}

	/**
	 * Boxing each double through DoubleValue.of keeps every stored element a DoubleValue, which is
	 * the only kind of element share keeps.
	 */
	public PointCoordinates add(double item)
	{
		getUntypedList().add(DoubleValue.of(item));
		return this;
	}

	public PointCoordinates addAll(PointCoordinates list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public PointCoordinates copy()
	{
		return slice(0);
	}

	public double first()
	{
		return DoubleValue.getDouble(getUntypedList().first());
	}

	public double get(int index)
	{
		return DoubleValue.getDouble(getUntypedList().get(index));
	}

	public double getAltitude()
	{
		return getZ();
	}

	public double getLatitude()
	{
		return getY();
	}

	public double getLongitude()
	{
		return getX();
	}

	/**
	 * Reads position 0. A point [8.5, 47.3] gives X 8.5 and Y 47.3, and it has no element at index
	 * 2 for getZ to read.
	 */
	public double getX()
	{
		return get(0);
	}

	public double getY()
	{
		return get(1);
	}

	public double getZ()
	{
		return get(2);
	}

	public boolean includes(double item)
	{
		return indexOf(item) != -1;
	}

	public int indexOf(double item)
	{
		return indexOf(item, 0);
	}

	/**
	 * The search value is boxed into a DoubleValue first, so whether two values match depends on
	 * how the untyped list compares DoubleValue objects.
	 */
	public int indexOf(double item, int start)
	{
		return getUntypedList().indexOf(DoubleValue.of(item), start);
	}

	public void insert(int index, double item)
	{
		getUntypedList().insert(index, DoubleValue.of(item));
	}

	public void insertAll(int index, PointCoordinates list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	public Iterator<Double> iterator()
	{
		return toGeneric().iterator();
	}

	public double last()
	{
		return DoubleValue.getDouble(getUntypedList().last());
	}

	public int lastIndexOf(double item)
	{
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(double item, int start)
	{
		return getUntypedList().lastIndexOf(DoubleValue.of(item), start);
	}

	public double pop()
	{
		return DoubleValue.getDouble(getUntypedList().pop());
	}

	public int push(double item)
	{
		return getUntypedList().push(DoubleValue.of(item));
	}

	public PointCoordinates reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, double item)
	{
		getUntypedList().set(index, DoubleValue.of(item));
	}

	public void setAltitude(double value)
	{
		setZ(value);
	}

	public void setLatitude(double value)
	{
		setY(value);
	}

	public void setLongitude(double value)
	{
		setX(value);
	}

	public void setX(double value)
	{
		set(0, value);
	}

	public void setY(double value)
	{
		set(1, value);
	}

	public void setZ(double value)
	{
		set(2, value);
	}

	public static PointCoordinates share(List<Double> list)
	{
		return share(new GenericList.OfDouble(list).toAnyList());
	}

	/**
	 * Keeps each DoubleValue element of the source as its double and skips any other element,
	 * setting replace when it does, before calling shareWith. A source of 1.0, "a", 2.0 gives
	 * [1.0, 2.0] with replace true.
	 */
	public static PointCoordinates share(ListBase list)
	{
		UntypedList list2 = list.getUntypedList();
		int n = list2.length();
		PointCoordinates result = new PointCoordinates(n);
		boolean replace = false;
		for (int i = 0; i < n; i++)
		{
			Object item = list2.get(i);
			if (item instanceof DoubleValue)
			{
				double x = DoubleValue.getDouble(item);
				result.add(x);
			}
			else replace = true;
		}
		result.shareWith(list, replace);
		return result;
	}

	public double shift()
	{
		return DoubleValue.getDouble(getUntypedList().shift());
	}

	public PointCoordinates slice(int start)
	{
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * The bounds pass through startRange and endRange, then the new list gets capacity end - start
	 * and addRange copies that span into it.
	 */
	public PointCoordinates slice(int start, int end)
	{
		UntypedList list = getUntypedList();
		start = list.startRange(start);
		end = list.endRange(end);
		PointCoordinates result = new PointCoordinates(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public PointCoordinates sort()
	{
		getUntypedList().sort();
		return this;
	}

	/**
	 * Wraps this list in GenericList.OfDouble, and iterator goes through this too, so iteration
	 * yields Double values.
	 */
	public List<Double> toGeneric()
	{
		return new GenericList.OfDouble(this);
	}

	public int unshift(double item)
	{
		return getUntypedList().unshift(DoubleValue.of(item));
	}
}
