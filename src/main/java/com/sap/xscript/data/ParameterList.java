/*
 * A typed list of Parameter objects built on the untyped list that ListBase keeps: reads cast
 * through Any_as_xscript_data_Parameter, and writes store the object as it is. Mutators such as
 * add, reverse and sort return this so calls can be chained, while copy and slice build new lists.
 * The with and parameter methods append named values in a builder style.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ParameterList extends ListBase implements Iterable<Parameter>
{
	public static final ParameterList empty = new ParameterList(Integer.MIN_VALUE);

	public ParameterList()
	{
		this(4);
	}

	public ParameterList(int length)
	{
		super(length);
	}

	public ParameterList add(Parameter item)
	{
		getUntypedList().add(item);
		return this;
	}

	public ParameterList addAll(ParameterList list)
	{
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	/**
	 * Delegates to slice(0), which passes Integer.MAX_VALUE as the end and leaves endRange to
	 * bound it, so the copy is a new ParameterList.
	 */
	public ParameterList copy()
	{
		return slice(0);
	}

	public Parameter first()
	{
		return Any_as_xscript_data_Parameter.cast(getUntypedList().first());
	}

	public Parameter get(int index)
	{
		return Any_as_xscript_data_Parameter.cast(getUntypedList().get(index));
	}

	public boolean includes(Parameter item)
	{
		return indexOf(item) != -1;
	}

	public int indexOf(Parameter item)
	{
		return indexOf(item, 0);
	}

	public int indexOf(Parameter item, int start)
	{
		return getUntypedList().indexOf(item, start);
	}

	public void insert(int index, Parameter item)
	{
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, ParameterList list)
	{
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	/**
	 * Each call creates a new GenericList wrapper over this list, and the iterator comes from that
	 * wrapper.
	 */
	public Iterator<Parameter> iterator()
	{
		return toGeneric().iterator();
	}

	public Parameter last()
	{
		return Any_as_xscript_data_Parameter.cast(getUntypedList().last());
	}

	public int lastIndexOf(Parameter item)
	{
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(Parameter item, int start)
	{
		return getUntypedList().lastIndexOf(item, start);
	}

	public ParameterList parameter(String name, DataValue value)
	{
		return with(name, value);
	}

	public Parameter pop()
	{
		return Any_as_xscript_data_Parameter.cast(getUntypedList().pop());
	}

	public int push(Parameter item)
	{
		return getUntypedList().push(item);
	}

	public ParameterList reverse()
	{
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, Parameter item)
	{
		getUntypedList().set(index, item);
	}

	public static ParameterList share(List<Parameter> list)
	{
		return share(new GenericList<Parameter>(list).toAnyList());
	}

	/**
	 * Copies each element that is a Parameter into a new list sized to the source length. Any
	 * other element is skipped and sets replace, which is then passed to shareWith along with the
	 * source. For a source of three items where one is a String, the result holds two Parameters
	 * and replace is true.
	 */
	public static ParameterList share(ListBase list)
	{
		UntypedList list2 = list.getUntypedList();
		int n = list2.length();
		ParameterList result = new ParameterList(n);
		boolean replace = false;
		for (int i = 0; i < n; i++)
		{
			Object item = list2.get(i);
			if (item instanceof Parameter)
			{
				Parameter x = (Parameter)item;
				result.add(x);
			}
			else replace = true;
		}
		result.shareWith(list, replace);
		return result;
	}

	public Parameter shift()
	{
		return Any_as_xscript_data_Parameter.cast(getUntypedList().shift());
	}

	public ParameterList slice(int start)
	{
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * Both bounds pass through startRange and endRange before use, and the result gets capacity
	 * end - start before addRange fills it.
	 */
	public ParameterList slice(int start, int end)
	{
		UntypedList list = getUntypedList();
		start = list.startRange(start);
		end = list.endRange(end);
		ParameterList result = new ParameterList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public ParameterList sort()
	{
		getUntypedList().sort();
		return this;
	}

	public List<Parameter> toGeneric()
	{
		return new GenericList<Parameter>(this);
	}

	public int unshift(Parameter item)
	{
		return getUntypedList().unshift(item);
	}

	/**
	 * The appended Parameter has only a name and a value. Its mode stays 0, which matches none of
	 * MODE_IN, MODE_OUT or MODE_IN_OUT, and no type is assigned.
	 */
	public ParameterList with(String name, DataValue value)
	{
		Parameter dp = _new1(name, value);
		add(dp);
		return this;
	}

	private static Parameter _new1(String name, DataValue value)
	{
		Parameter x = new Parameter();
		x.setName(name);
		x.setValue(value);
		return x;
	}
}
