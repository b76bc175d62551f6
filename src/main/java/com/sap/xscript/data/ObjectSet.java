/*
 * A set of arbitrary objects that hands each operation to the untyped set from SetBase; add
 * returns this, so calls can be chained.
 */
package com.sap.xscript.data;

public class ObjectSet extends SetBase
{
	public static final ObjectSet empty = new ObjectSet(Integer.MIN_VALUE);

	public ObjectSet()
	{
		this(16);
	}

	public ObjectSet(int length)
	{
		super(length);
	}

	public ObjectSet add(Object value)
	{
		getUntypedSet().add(value);
		return this;
	}

	public boolean delete(Object value)
	{
		return getUntypedSet().delete(value);
	}

	public boolean has(Object value)
	{
		return getUntypedSet().has(value);
	}

	/**
	 * Builds a new ObjectList sized to size() and fills it with copyValuesTo, so the result is a
	 * separate list and not a view of the set.
	 */
	public ObjectList values()
	{
		ObjectList result = new ObjectList(size());
		getUntypedSet().copyValuesTo(result.getUntypedList());
		return result;
	}
}
