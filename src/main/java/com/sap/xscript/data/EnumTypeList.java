/*
 * Keeps a typed list of EnumType items in ListBase's untyped list. Accessors cast stored objects
 * back with the non-nullable EnumType cast, and add, addAll, reverse and sort return this for
 * chaining. share copies only EnumType items out of any ListBase and passes the source and a
 * replace flag to shareWith. getComparer supplies the comparer that orders by name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Comparer;
import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EnumTypeList extends ListBase implements Iterable<EnumType> {

	public static final EnumTypeList empty = new EnumTypeList(Integer.MIN_VALUE);

	public EnumTypeList() {
		this(4);
	}

	public EnumTypeList(int initialCapacity) {
		super(initialCapacity);
	}

	public EnumTypeList add(EnumType item) {
		getUntypedList().add(item);
		return this;
	}

	public EnumTypeList addAll(EnumTypeList list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public EnumTypeList copy() {
		return slice(0);
	}

	public EnumType first() {
		return Any_as_xscript_data_EnumType.cast(getUntypedList().first());
	}

	public EnumType get(int index) {
		return Any_as_xscript_data_EnumType.cast(getUntypedList().get(index));
	}

	/**
	 * Returns the shared singleton that orders enum types by their qualified name.
	 */
	public Comparer getComparer() {
		return EnumTypeList_SortByName.singleton;
	}

	public boolean includes(EnumType item) {
		return indexOf(item) != -1;
	}

	public int indexOf(EnumType item) {
		return indexOf(item, 0);
	}

	public int indexOf(EnumType item, int startAt) {
		return getUntypedList().indexOf(item, startAt);
	}

	public void insert(int index, EnumType item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, EnumTypeList list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	/**
	 * Each call wraps this list in a new GenericList and iterates over that wrapper.
	 */
	public Iterator<EnumType> iterator() {
		return toGeneric().iterator();
	}

	public EnumType last() {
		return Any_as_xscript_data_EnumType.cast(getUntypedList().last());
	}

	public int lastIndexOf(EnumType item) {
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(EnumType item, int startFromIndex) {
		return getUntypedList().lastIndexOf(item, startFromIndex);
	}

	public EnumType pop() {
		return Any_as_xscript_data_EnumType.cast(getUntypedList().pop());
	}

	public int push(EnumType a) {
		return getUntypedList().push(a);
	}

	public EnumTypeList reverse() {
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, EnumType item) {
		getUntypedList().set(index, item);
	}

	/**
	 * Wraps the java.util.List in a GenericList and converts it to an untyped list, so the
	 * ListBase overload does the filtering.
	 */
	public static EnumTypeList share(List<EnumType> list) {
		return share(new GenericList(list).toAnyList());
	}

	public static EnumTypeList share(ListBase list) {
		UntypedList implList = list.getUntypedList();
		int length = implList.length();
		EnumTypeList result = new EnumTypeList(length);
		boolean replace = false;
		for(int i = 0; i < length; i++) {
			Object item = implList.get(i);
			// Null fails instanceof, so null items are dropped here along with other types, and
			// replace is set.
			if(item instanceof EnumType) {
				EnumType value = (EnumType)item;
				result.add(value);
			}
			else {
				replace = true;
			}
		}
		// Nothing further is copied from the source after shareWith; the result holds only the
		// EnumType items gathered above.
		result.shareWith(list, replace);
		return result;
	}

	public EnumType shift() {
		return Any_as_xscript_data_EnumType.cast(getUntypedList().shift());
	}

	public EnumTypeList slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * Bounds are normalised by startRange and endRange on the untyped list; the result is then
	 * sized to end - start and filled with addRange.
	 */
	public EnumTypeList slice(int start, int end) {
		UntypedList implList = getUntypedList();
		start = implList.startRange(start);
		end = implList.endRange(end);
		EnumTypeList result = new EnumTypeList(end - start);
		result.getUntypedList().addRange(implList, start, end);
		return result;
	}

	public EnumTypeList sort() {
		getUntypedList().sort();
		return this;
	}

	public List<EnumType> toGeneric() {
		return new GenericList<EnumType>(this);
	}

	public int unshift(EnumType a) {
		return getUntypedList().unshift(a);
	}
}
