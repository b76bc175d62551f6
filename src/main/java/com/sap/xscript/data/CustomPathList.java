/*
 * A typed list of CustomPath items. The items are kept in the untyped list inherited from
 * ListBase, and each read casts back through Any_as_xscript_data_CustomPath.cast. add, addAll,
 * reverse and sort change the list in place and return it, so calls can be chained. copy and slice
 * build a new list sized to the chosen range. share builds a typed list from any ListBase, keeping
 * only the CustomPath items, and links the two lists through shareWith.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

public class CustomPathList extends ListBase implements java.lang.Iterable<CustomPath> {
	public static final CustomPathList empty = new CustomPathList(Integer.MIN_VALUE);
	public CustomPathList() {
		// A list made with the no-argument constructor starts with capacity 4.
		this(4);
	}
	public CustomPathList(int capacity) {
		super(capacity);
	}
	public CustomPathList add(CustomPath item) {
		getUntypedList().add(item);
		return this;
	}
	public CustomPathList addAll(CustomPathList list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}
	public CustomPathList copy() {
		// The end bound defaults to Integer.MAX_VALUE inside slice, so the copy spans from index 0
		// to whatever end endRange yields for that bound.
		return slice(0);
	}
	public CustomPath first() {
		return Any_as_xscript_data_CustomPath.cast(getUntypedList().first());
	}
	public CustomPath get(int index) {
		return Any_as_xscript_data_CustomPath.cast(getUntypedList().get(index));
	}
	public boolean includes(CustomPath item) {
		// indexOf returns -1 when the item is absent, so includes is true only when a match is
		// found at index 0 or later.
		return indexOf(item) != -1;
	}
	public int indexOf(CustomPath item) {
		return indexOf(item, 0);
	}
	public int indexOf(CustomPath item, int start) {
		return getUntypedList().indexOf(item, start);
	}
	public void insert(int index, CustomPath item) {
		getUntypedList().insert(index, item);
	}
	public void insertAll(int index, CustomPathList list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}
	@Override
	public java.util.Iterator<CustomPath> iterator() {
		return toGeneric().iterator();
	}
	public CustomPath last() {
		return Any_as_xscript_data_CustomPath.cast(getUntypedList().last());
	}
	public int lastIndexOf(CustomPath item) {
		// Passing Integer.MAX_VALUE as the start means the backward search is not cut short by the
		// caller.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}
	public int lastIndexOf(CustomPath item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}
	public CustomPath pop() {
		return Any_as_xscript_data_CustomPath.cast(getUntypedList().pop());
	}
	public int push(CustomPath item) {
		return getUntypedList().push(item);
	}
	public CustomPathList reverse() {
		getUntypedList().reverse();
		return this;
	}
	public void set(int index, CustomPath item) {
		getUntypedList().set(index, item);
	}
	public static CustomPathList share(java.util.List<CustomPath> list) {
		return share((new GenericList<CustomPath>(list)).toAnyList());
	}
	/**
	 * Items that are not CustomPath are left out of the result and set the replace flag that
	 * shareWith receives. For example, a source holding [p1, "x", p2] gives a result of [p1, p2]
	 * with replace set to true.
	 */
	public static CustomPathList share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		CustomPathList result = new CustomPathList(n);
		boolean replace = false;
		for (int i = 0; i < n; i++) {
			Object item = items.get(i);
			if (item instanceof CustomPath) {
				CustomPath customItem = (CustomPath) item;
				result.add(customItem);
			} else {
				replace = true;
			}
		}
		result.shareWith(list, replace);
		return result;
	}
	public CustomPath shift() {
		return Any_as_xscript_data_CustomPath.cast(getUntypedList().shift());
	}
	public CustomPathList slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}
	public CustomPathList slice(int startIndex, int endIndex) {
		UntypedList list = getUntypedList();
		int start = list.startRange(startIndex);
		int end = list.endRange(endIndex);
		// The capacity matches the clamped range. For example, if startRange gives 1 and endRange
		// gives 4, the capacity is 3 and addRange copies indexes 1 to 3.
		CustomPathList result = new CustomPathList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}
	public CustomPathList sort() {
		getUntypedList().sort();
		return this;
	}
	public java.util.List<CustomPath> toGeneric() {
		// Iteration goes through this GenericList wrapper of the current list.
		return new GenericList<CustomPath>(this);
	}
	public int unshift(CustomPath item) {
		return getUntypedList().unshift(item);
	}
}
