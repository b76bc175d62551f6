/*
 * Keeps an ordered list of MultiPointCoordinates on top of the untyped list that ListBase holds.
 * Each method forwards to getUntypedList() and casts any item it returns back through
 * Any_as_xscript_data_MultiPointCoordinates. add, addAll, reverse and sort change this list in
 * place and return it for chaining, while slice, copy and share build new lists. share turns a
 * java.util.List or any ListBase into a typed list, and iterator reaches the items through the
 * GenericList view that toGeneric returns.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class PolygonCoordinates extends ListBase implements Iterable<MultiPointCoordinates> {
	/**
	 * Shared instance built with the capacity Integer.MIN_VALUE rather than a real size; ListBase
	 * receives that value unchanged.
	 */
	public static final PolygonCoordinates empty = new PolygonCoordinates(Integer.MIN_VALUE);

	public PolygonCoordinates () {
		// Default capacity of 4 items.
		this(4);
	}

	public PolygonCoordinates (int capacity) {
		super(capacity);
	}

	public PolygonCoordinates add (MultiPointCoordinates item) {
		getUntypedList().add(item);
		return this;
	}

	public PolygonCoordinates addAll (PolygonCoordinates list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public PolygonCoordinates copy () {
		// Builds a new list by slicing from index 0 with no end given, instead of returning this
		// list.
		return slice(0);
	}

	public MultiPointCoordinates first () {
		return Any_as_xscript_data_MultiPointCoordinates.cast(getUntypedList().first());
	}

	public MultiPointCoordinates get (int index) {
		return Any_as_xscript_data_MultiPointCoordinates.cast(getUntypedList().get(index));
	}

	public boolean includes (MultiPointCoordinates item) {
		// indexOf gives -1 when the item is absent, so any other result means the item is present.
		return indexOf(item) != -1;
	}

	public int indexOf (MultiPointCoordinates item) {
		return indexOf(item, 0);
	}

	public int indexOf (MultiPointCoordinates item, int start) {
		return getUntypedList().indexOf(item, start);
	}

	public void insert (int index, MultiPointCoordinates item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll (int index, PolygonCoordinates list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	@Override
	@SuppressWarnings("unchecked")
	public Iterator<MultiPointCoordinates> iterator () {
		return toGeneric().iterator();
	}

	public MultiPointCoordinates last () {
		return Any_as_xscript_data_MultiPointCoordinates.cast(getUntypedList().last());
	}

	public int lastIndexOf (MultiPointCoordinates item) {
		// With no start given, passes Integer.MAX_VALUE, the largest int, as the default start.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf (MultiPointCoordinates item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}

	public MultiPointCoordinates pop () {
		return Any_as_xscript_data_MultiPointCoordinates.cast(getUntypedList().pop());
	}

	public int push (MultiPointCoordinates item) {
		return getUntypedList().push(item);
	}

	public PolygonCoordinates reverse () {
		getUntypedList().reverse();
		return this;
	}

	public void set (int index, MultiPointCoordinates item) {
		getUntypedList().set(index, item);
	}

	public static PolygonCoordinates share (List<MultiPointCoordinates> list) {
		// Wraps the Java list in a GenericList, turns it into a ListBase with toAnyList and then
		// delegates to the other overload.
		return share(new GenericList(list).toAnyList());
	}

	@SuppressWarnings("unchecked")
	public static PolygonCoordinates share (ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		PolygonCoordinates result = new PolygonCoordinates(n);
		// Each item that is a MultiPointCoordinates is copied into a result presized to the source
		// length; any other item is skipped and only sets replace. Example: source [a, x, b],
		// where x has another type, gives result [a, b] with replace true.
		boolean replace = false;
		for (int i = 0; i < n; i ++) {
			Object item = items.get(i);
			if (item instanceof MultiPointCoordinates) {
				MultiPointCoordinates typedItem = (MultiPointCoordinates)item;
				result.add(typedItem);
			} else {
				replace = true;
			}
		}
		// Runs after the loop so that shareWith gets the final replace flag together with the
		// source list.
		result.shareWith(list, replace);
		return result;
	}

	public MultiPointCoordinates shift () {
		return Any_as_xscript_data_MultiPointCoordinates.cast(getUntypedList().shift());
	}

	public PolygonCoordinates slice (int start) {
		// Integer.MAX_VALUE stands for an end that the caller did not give.
		return slice(start, Integer.MAX_VALUE);
	}

	public PolygonCoordinates slice (int fromIndex, int toIndex) {
		UntypedList list = getUntypedList();
		// startRange and endRange turn the requested indices into bounds for this list. The result
		// is presized to end - start, so bounds 1 and 3 give a capacity of 2, and addRange then
		// fills it from the source.
		int start = list.startRange(fromIndex);
		int end = list.endRange(toIndex);
		PolygonCoordinates result = new PolygonCoordinates(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public PolygonCoordinates sort () {
		getUntypedList().sort();
		return this;
	}

	@SuppressWarnings("unchecked")
	public List<MultiPointCoordinates> toGeneric () {
		return new GenericList<>(this);
	}

	public int unshift (MultiPointCoordinates item) {
		return getUntypedList().unshift(item);
	}

}
