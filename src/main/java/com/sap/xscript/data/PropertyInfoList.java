/*
 * Keeps an ordered list of PropertyInfo over ListBase's untyped list, as PropertyInfoMap.values
 * uses it. Each method delegates to getUntypedList() and casts items back with
 * Any_as_xscript_data_PropertyInfo. add, addAll, reverse and sort modify this list and return it,
 * while slice, copy and share return new lists. share accepts a java.util.List or any ListBase,
 * and iteration goes through the GenericList from toGeneric.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class PropertyInfoList extends ListBase implements Iterable<PropertyInfo> {
	/**
	 * Shared instance whose capacity is Integer.MIN_VALUE instead of a size; ListBase gets that
	 * value as is.
	 */
	public static final PropertyInfoList empty = new PropertyInfoList(Integer.MIN_VALUE);

	public PropertyInfoList () {
		// Starts with room for 4 items.
		this(4);
	}

	public PropertyInfoList (int capacity) {
		super(capacity);
	}

	public PropertyInfoList add (PropertyInfo item) {
		getUntypedList().add(item);
		return this;
	}

	public PropertyInfoList addAll (PropertyInfoList list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public PropertyInfoList copy () {
		// A copy is a slice from index 0 with no end, so it is a new list rather than this one.
		return slice(0);
	}

	public PropertyInfo first () {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedList().first());
	}

	public PropertyInfo get (int index) {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedList().get(index));
	}

	public boolean includes (PropertyInfo item) {
		// Present means indexOf returned anything other than -1.
		return indexOf(item) != -1;
	}

	public int indexOf (PropertyInfo item) {
		return indexOf(item, 0);
	}

	public int indexOf (PropertyInfo item, int start) {
		return getUntypedList().indexOf(item, start);
	}

	public void insert (int index, PropertyInfo item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll (int index, PropertyInfoList list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	@Override
	@SuppressWarnings("unchecked")
	public Iterator<PropertyInfo> iterator () {
		return toGeneric().iterator();
	}

	public PropertyInfo last () {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedList().last());
	}

	public int lastIndexOf (PropertyInfo item) {
		// Integer.MAX_VALUE, the largest int, is the start used when none is given.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf (PropertyInfo item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}

	public PropertyInfo pop () {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedList().pop());
	}

	public int push (PropertyInfo item) {
		return getUntypedList().push(item);
	}

	public PropertyInfoList reverse () {
		getUntypedList().reverse();
		return this;
	}

	public void set (int index, PropertyInfo item) {
		getUntypedList().set(index, item);
	}

	public static PropertyInfoList share (List<PropertyInfo> list) {
		// Converts the Java list through GenericList and toAnyList, then uses the ListBase
		// overload.
		return share(new GenericList(list).toAnyList());
	}

	@SuppressWarnings("unchecked")
	public static PropertyInfoList share (ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		PropertyInfoList result = new PropertyInfoList(n);
		// Only PropertyInfo items reach the result; any other item is dropped and sets replace.
		// For source [p, 5, q], the result is [p, q] and replace is true.
		boolean replace = false;
		for (int i = 0; i < n; i ++) {
			Object item = items.get(i);
			if (item instanceof PropertyInfo) {
				PropertyInfo typedItem = (PropertyInfo)item;
				result.add(typedItem);
			} else {
				replace = true;
			}
		}
		// Called after the loop so that shareWith sees the complete replace flag.
		result.shareWith(list, replace);
		return result;
	}

	public PropertyInfo shift () {
		return Any_as_xscript_data_PropertyInfo.cast(getUntypedList().shift());
	}

	public PropertyInfoList slice (int start) {
		// The largest int marks a slice with no end given.
		return slice(start, Integer.MAX_VALUE);
	}

	public PropertyInfoList slice (int fromIndex, int toIndex) {
		UntypedList list = getUntypedList();
		// Indices are turned into bounds by the untyped list. The new list is presized to end -
		// start, so bounds 2 and 5 give capacity 3 before addRange copies that range.
		int start = list.startRange(fromIndex);
		int end = list.endRange(toIndex);
		PropertyInfoList result = new PropertyInfoList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public PropertyInfoList sort () {
		getUntypedList().sort();
		return this;
	}

	@SuppressWarnings("unchecked")
	public List<PropertyInfo> toGeneric () {
		return new GenericList<>(this);
	}

	public int unshift (PropertyInfo item) {
		return getUntypedList().unshift(item);
	}

}
