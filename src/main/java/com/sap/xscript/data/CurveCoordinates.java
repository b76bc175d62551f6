/*
 * Wraps an untyped backing list, inherited from ListBase, as an ordered list of PointCoordinates.
 * Most members forward to getUntypedList() and cast each read back with
 * Any_as_xscript_data_PointCoordinates. The static share methods build a new list that keeps only
 * the PointCoordinates items of another ListBase, and then call shareWith. Mutators such as
 * reverse and sort change this instance and return it, while copy and slice return a new list.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class CurveCoordinates extends ListBase implements Iterable<PointCoordinates> {
	
	/**
	 * A single static instance, so every caller that reads CurveCoordinates.empty gets the same
	 * object.
	 */
	public static final CurveCoordinates empty = new CurveCoordinates(Integer.MIN_VALUE);

	public CurveCoordinates() {
		this(4);
	}

	public CurveCoordinates(int capacity) {
		super(capacity);
	}

	public CurveCoordinates add(PointCoordinates item) {
		getUntypedList().add(item);
		return this;
	}

	public CurveCoordinates addAll(CurveCoordinates list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public CurveCoordinates copy() {
		// Returns a new list over the whole range, through slice(0) and then slice(0,
		// Integer.MAX_VALUE).
		return slice(0);
	}

	public PointCoordinates first() {
		return Any_as_xscript_data_PointCoordinates.cast(getUntypedList().first());
	}

	public PointCoordinates get(int index) {
		return Any_as_xscript_data_PointCoordinates.cast(getUntypedList().get(index));
	}

	public boolean includes(PointCoordinates item) {
		// Depends on indexOf returning -1 when the item is not found.
		return indexOf(item) != -1;
	}

	public int indexOf(PointCoordinates item) {
		return indexOf(item, 0);
	}

	public int indexOf(PointCoordinates item, int start) {
		return getUntypedList().indexOf(item, start);
	}

	public void insert(int index, PointCoordinates item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, CurveCoordinates list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	public Iterator<PointCoordinates> iterator() {
		return toGeneric().iterator();
	}

	public PointCoordinates last() {
		return Any_as_xscript_data_PointCoordinates.cast(getUntypedList().last());
	}

	public int lastIndexOf(PointCoordinates item) {
		// Passing Integer.MAX_VALUE as the start makes the search begin from the end of the list.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(PointCoordinates item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}

	public PointCoordinates pop() {
		return Any_as_xscript_data_PointCoordinates.cast(getUntypedList().pop());
	}

	public int push(PointCoordinates item) {
		return getUntypedList().push(item);
	}

	public CurveCoordinates reverse() {
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, PointCoordinates item) {
		getUntypedList().set(index, item);
	}

	public static CurveCoordinates share(List<PointCoordinates> list) {
		// Wraps the Java list in a GenericList and turns it into an any-list for the ListBase
		// overload.
		return share(new GenericList(list).toAnyList());
	}

	/**
	 * Copies the source items in order into a new list sized to the source length, and skips any
	 * item that is not a PointCoordinates (a null is skipped too). The replace flag records
	 * whether anything was skipped, and it is passed to shareWith. For example, three items with
	 * one non-point item give a list of two, with replace set to true.
	 */
	public static CurveCoordinates share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		CurveCoordinates result = new CurveCoordinates(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i) {
			Object item = items.get(i);
			if (item instanceof PointCoordinates)
				result.add((PointCoordinates) item);
			else 
				replace = true;
		}
		result.shareWith(list, replace);
		return result;
	}

	public PointCoordinates shift() {
		return Any_as_xscript_data_PointCoordinates.cast(getUntypedList().shift());
	}

	public CurveCoordinates slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * The backing list's startRange and endRange give the bounds, and the result is sized to end
	 * minus start before addRange copies that span.
	 */
	public CurveCoordinates slice(int startIndex, int endIndex) {
		UntypedList list = getUntypedList();
		int start = list.startRange(startIndex);
		int end = list.endRange(endIndex);
		CurveCoordinates result = new CurveCoordinates(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
	}

	public CurveCoordinates sort() {
		getUntypedList().sort();
		return this;
	}

    /**
     * Wraps this list in a GenericList, and iterator() is built on that view.
     */
    public List<PointCoordinates> toGeneric() {
		return new GenericList<PointCoordinates>(this);
	}
    
    public int unshift(PointCoordinates item) {
		return getUntypedList().unshift(item);
	}

}
