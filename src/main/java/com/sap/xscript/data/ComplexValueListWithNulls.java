/*
 * Wraps an untyped backing list, inherited from ListBase, as a list of ComplexValue items in which
 * null slots are allowed. Every read (get, first, last, pop, shift) casts through
 * Any_asNullable_xscript_data_ComplexValue, so a null slot comes back as null. The static share
 * methods build a new list from another ListBase and keep the items that pass the nullable check.
 * It carries no data type of its own, and share copies no next link, read link or total count.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class ComplexValueListWithNulls extends ListBase implements Iterable<ComplexValue> {

	/**
	 * A single static instance, so every caller that reads ComplexValueListWithNulls.empty gets
	 * the same object.
	 */
	public static final ComplexValueListWithNulls empty = new ComplexValueListWithNulls(Integer.MIN_VALUE);
	
	public ComplexValueListWithNulls() {
		this(4);
	}

	public ComplexValueListWithNulls(int capacity) {
		super(capacity);
	}

	public ComplexValueListWithNulls add(ComplexValue item) {
		getUntypedList().add(item);
		return this;
	}
	
	public ComplexValueListWithNulls addAll(ComplexValueListWithNulls list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}
	
	public ComplexValueListWithNulls copy() {
		// Returns a new list over the whole range, through slice(0) and then slice(0,
		// Integer.MAX_VALUE).
		return slice(0);
	}

	public ComplexValue first() {
		return Any_asNullable_xscript_data_ComplexValue.cast(getUntypedList().first());
	}

	public ComplexValue get(int index) {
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

	public void insertAll(int index, ComplexValueListWithNulls list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	public Iterator<ComplexValue> iterator() {
		return toGeneric().iterator();
	}

	public ComplexValue last() {
		return Any_asNullable_xscript_data_ComplexValue.cast(getUntypedList().last());
	}

	public int lastIndexOf(ComplexValue item) {
		// Passing Integer.MAX_VALUE as the start makes the search begin from the end of the list.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(ComplexValue item, int start) {
		return getUntypedList().lastIndexOf(item, start);
	}

	public ComplexValue pop() {
		return Any_asNullable_xscript_data_ComplexValue.cast(getUntypedList().pop());
	}

	public int push(ComplexValue item) {
		return getUntypedList().push(item);
	}

	public ComplexValueListWithNulls reverse() {
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, ComplexValue item) {
		getUntypedList().set(index, item);
	}

	public static ComplexValueListWithNulls share(List<ComplexValue> list) {
		// Wraps the Java list in a GenericList and turns it into an any-list for the ListBase
		// overload.
		return share(new GenericList(list).toAnyList());
	}

	/**
	 * Copies the source items in order into a new list sized to the source length. Each item is
	 * kept only if Any_isNullable_xscript_data_ComplexValue.check accepts it, and any rejected
	 * item sets replace. The flag is then passed to shareWith.
	 */
	public static ComplexValueListWithNulls share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		ComplexValueListWithNulls result = new ComplexValueListWithNulls(n);
		boolean replace = false;
		for (int i = 0; i < n; ++i) {
			Object item = items.get(i);
			if (Any_isNullable_xscript_data_ComplexValue.check(item))
				result.add((ComplexValue) item);
			else 
				replace = true;
		}
		// Unlike ComplexValueList.share, this copies no next link, read link or total count, even
		// when the source has them.
		result.shareWith(list, replace);
		return result;
	}

	public ComplexValue shift() {
		return Any_asNullable_xscript_data_ComplexValue.cast(getUntypedList().shift());
	}

	public ComplexValueListWithNulls slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * The backing list's startRange and endRange give the bounds, and the result is sized to end
	 * minus start before addRange copies that span.
	 */
	public ComplexValueListWithNulls slice(int startIndex, int endIndex) {
		UntypedList list = getUntypedList();
		int start = list.startRange(startIndex);
		int end = list.endRange(endIndex);
		ComplexValueListWithNulls result = new ComplexValueListWithNulls(end - start);
        result.getUntypedList().addRange(list, start, end);
        return result;
	}

	public ComplexValueListWithNulls sort() {
		getUntypedList().sort();
		return this;
	}

    public List<ComplexValue> toGeneric() {
		return new GenericList<ComplexValue>(this);
	}
    
    public int unshift(ComplexValue item) {
		return getUntypedList().unshift(item);
	}

}
