/*
 * Wraps an untyped backing list, inherited from ComplexListBase, as a list of ComplexValue items.
 * Most members forward to getUntypedList() and cast each result back with
 * Any_as_xscript_data_ComplexValue, or with the asNullable variant for the nullable getters. The
 * static share methods build a new list from another ListBase, keep only its ComplexValue items,
 * and then hand the source to shareWith. The data type that the list reports is kept per instance
 * in my_type, and withType and withItemType change it in place.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ComplexValueList extends ComplexListBase implements Iterable<ComplexValue> {

	/**
	 * Default reported type, a list of undefined complex type, given to every new instance until
	 * withType or withItemType replaces it.
	 */
	private static final DataType TYPE = DataType.listOf(ComplexType.undefined);

	/**
	 * A single static instance, so every caller that reads ComplexValueList.empty gets the same
	 * object.
	 */
	public static final ComplexValueList empty = new ComplexValueList(Integer.MIN_VALUE);

    /**
     * Per-instance type returned by getDataType; it changes only through withType or withItemType.
     */
    private DataType my_type = TYPE;
	
	public ComplexValueList(int capacity) {
		super(capacity);
	}

	/**
	 * Starts with a default capacity of 4.
	 */
	public ComplexValueList() {
		this(4);
	}

	public ComplexValueList add(ComplexValue item) {
		getUntypedList().add(item);
		return this;
	}

	public ComplexValueList addAll(ComplexValueList list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	/**
	 * Appends exactly as add does, with no check on the item here.
	 */
	public ComplexValueList addNullable(ComplexValue item) {
		getUntypedList().add(item);
		return this;
	}

	/**
	 * Returns a new ComplexValueList over the whole range, through slice(0), which in turn calls
	 * slice(0, Integer.MAX_VALUE).
	 */
	public ComplexValueList copy() {
		return slice(0);
	}

	/**
	 * Two null lists are equal, and a null list never equals a non-null one. Otherwise the lengths
	 * must match and each pair of slots must match: two non-null items are compared with
	 * ComplexValue.equal, and two null slots count as equal. For example, [a, null] equals [a,
	 * null] but not [a, b].
	 */
	public static boolean equal(ComplexValueList left, ComplexValueList right) {
		if (left != null && right != null) {
			int n = left.length();
			if (n != right.length())
				return false;
			for (int i = 0; i < n; ++i) {
				ComplexValue x = left.getNullable(i);
				ComplexValue y = right.getNullable(i);
				// When either slot is null, the pair matches only if both slots are null.
				if (!(x != null && y != null ? ComplexValue.equal(x, y) : (x == null) == (y == null)))
					return false;
			}
			return true;
		}
		// Reached only when at least one argument is null.
		return (left == null) == (right == null);
	}

	public ComplexValue first() {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().first());
	}
	
	/**
	 * Checks isEmpty first, so first() is never called on an empty list.
	 */
	public ComplexValue firstOrNull() {
		return isEmpty() ? null : first();
	}

	public ComplexValue get(int index) {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().get(index));
	}
	
	@Override
	public DataType getDataType() {
	    return my_type;
	}
	
	/**
	 * Uses the nullable cast, so a null slot comes back as null, where get uses the non-null cast.
	 */
	public ComplexValue getNullable(int index) {
		return Any_asNullable_xscript_data_ComplexValue.cast(getUntypedList().get(index));
	}

	public boolean includes(ComplexValue item) {
		// Depends on indexOf returning -1 when the item is not found.
		return indexOf(item) != -1;
	}

	public int indexOf(ComplexValue item) {
		return indexOf(item, 0);
	}

	public int indexOf(ComplexValue item, int start) {
		return getUntypedList().indexOf(item, start);
	}

	public void insert(int index, ComplexValue item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, ComplexValueList list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	public Iterator<ComplexValue> iterator() {
		return toGeneric().iterator();
	}

	public ComplexValue last() {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().last());
	}

	public int lastIndexOf(ComplexValue item) {
		// Passing Integer.MAX_VALUE as the start makes the search begin from the end of the list.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(ComplexValue item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}
	
	public ComplexValue lastOrNull() {
		return isEmpty() ? null : last();
	}

	public ComplexValue pop() {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().pop());
	}

	public int push(ComplexValue item) {
		return getUntypedList().push(item);
	}

	public ComplexValueList reverse() {
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, ComplexValue item) {
		getUntypedList().set(index, item);
	}

	public void setNullable(int index, ComplexValue item) {
		getUntypedList().set(index, item);
	}

	public static ComplexValueList share(List<ComplexValue> list) {
		// Wraps the Java list in a GenericList and turns it into an any-list, so the ListBase
		// overload does the filtering.
		return share(new GenericList(list).toAnyList());
	}
	
	/**
	 * Copies the source items in order into a new list sized to the source length, and skips any
	 * item that is not a ComplexValue (a null fails instanceof too). The replace flag records
	 * whether anything was skipped, and it is passed to shareWith. For example, [a, "x", b] gives
	 * [a, b] with replace set to true.
	 */
	public static ComplexValueList share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		ComplexValueList result = new ComplexValueList(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i) {
			Object item = items.get(i);
			if (item instanceof ComplexValue)
				result.add((ComplexValue) item);
			else 
				replace = true;
		}
		result.shareWith(list, replace);
		// Only a ComplexListBase source carries a next link, a read link and a total count, so
		// these are copied across only in that case.
		if (list instanceof ComplexListBase) {
			ComplexListBase complexList = (ComplexListBase) list;
			result.setNextLink(complexList.getNextLink());
			result.setReadLink(complexList.getReadLink());
			result.setTotalCount(complexList.getTotalCount());
		}
		return result;
	}
	
	public static ComplexValueList shareNullable(List<ComplexValue> list) {
		return shareNullable(new GenericList(list).toAnyList());
	}
	
	public static ComplexValueList shareNullable(ListBase list) {
		return Share_withNullable_ComplexValueList.call(list);
	}

	public ComplexValue shift() {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().shift());
	}

	public ComplexValue single() {
		return Any_as_xscript_data_ComplexValue.cast(getUntypedList().single());
	}
	
	public ComplexValue singleOrNull() {
		// Returns null for an empty list and also for a list with two or more items, so single()
		// is called only when exactly one item is present.
		return length() == 1 ? single() : null;
	}

	public ComplexValueList slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * The backing list's startRange and endRange turn the raw indices into the start and end
	 * bounds, and the new list is sized to end minus start before addRange copies that span.
	 */
	public ComplexValueList slice(int startIndex, int endIndex) {
		UntypedList list = getUntypedList();
		int start = list.startRange(startIndex);
		int end = list.endRange(endIndex);
		ComplexValueList result = new ComplexValueList(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
	}

	public ComplexValueList sort() {
		getUntypedList().sort();
		return this;
	}

    /**
     * Wraps this list in a GenericList, and iterator() is built on that view.
     */
    public List<ComplexValue> toGeneric() {
		return new GenericList<ComplexValue>(this);
	}
    
    public int unshift(ComplexValue item) {
		return getUntypedList().unshift(item);
	}
    
    /**
     * Changes this instance's type to a list of the given item type and returns this instance, not
     * a copy.
     */
    public ComplexValueList withItemType(DataType type) {
        this.my_type = DataType.listOf(type);
        return this;
    }

	public ComplexValueListWithNulls withNulls() {
		return ComplexValueListWithNulls.share(this);
	}

	/**
	 * Unlike withItemType, stores the given type as the list type without wrapping it.
	 */
	public ComplexValueList withType(DataType type) {
	    this.my_type = type;
		return this;
	}
}
