/*
 * Typed list of DataValue items that admits nulls: every read uses the nullable cast, and share
 * keeps items accepted by Any_isNullable_xscript_data_DataValue.check rather than an instanceof
 * test. Like DataValueList, all element work is delegated to the untyped list from ListBase and
 * mutators return this for chaining, but there is no type override and no paging properties.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**	<summary>A typed list of {@link DataValue} values that may contain nulls.</summary>
*/
public class DataValueListWithNulls
		extends ListBase
		implements Iterable<DataValue> {

	/**	Value for an empty list.
	*/
	public static final DataValueListWithNulls empty = new DataValueListWithNulls(Integer.MIN_VALUE);

	public DataValueListWithNulls(int capacity) {
		super(capacity);
	}

	/**
	 * Default initial capacity of 4 when none is given.
	 */
	public DataValueListWithNulls() {
		this(4);
	}

	public DataValueListWithNulls add(DataValue item) {
		this.getUntypedList().add(item);
		return this;
	}

	public DataValueListWithNulls addAll(DataValueListWithNulls list) {
		this.getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public DataValueListWithNulls copy() {
		// Copies the whole range into a new list, so structural changes to the copy do not affect
		// this one.
		return this.slice(0);
	}

	public DataValue first() {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().first());
	}

	public DataValue get(int index) {
		// Nullable cast, so a stored null comes back as null.
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().get(index));
	}

	public boolean includes(DataValue item) {
		return (this.indexOf(item) != -1);
	}

	public int indexOf(DataValue item) {
		return this.indexOf(item, 0);
	}

	public int indexOf(DataValue item, int start) {
		return this.getUntypedList().indexOf(item, start);
	}

	public void insert(int index, DataValue item) {
		this.getUntypedList().insert(index, item);
	}

	public void insertAll(int index, DataValueListWithNulls list) {
		this.getUntypedList().insertAll(index, list.getUntypedList());
	}

	@Override
	public Iterator<DataValue> iterator() {
		List<DataValue> list = this.toGeneric();
		return list.iterator();
	}

	public DataValue last() {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().last());
	}

	public int lastIndexOf(DataValue item) {
		return this.lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(DataValue item, int start) {
		return this.getUntypedList().lastIndexOf(item, start);
	}

	public DataValue pop() {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().pop());
	}

	public int push(DataValue item) {
		return this.getUntypedList().push(item);
	}

	public DataValueListWithNulls reverse() {
		this.getUntypedList().reverse();
		return this;
	}

	public void set(int index, DataValue item) {
		this.getUntypedList().set(index, item);
	}

	public static DataValueListWithNulls share(List<DataValue> list) {
		return DataValueListWithNulls.share(new GenericList<DataValue>(list).toAnyList());
	}

	/**
	 * Keeps each item the check accepts and skips the rest, setting replace for any skip;
	 * shareWith then receives the source list and that flag. Casting a null reference to DataValue
	 * succeeds in Java, so nulls that pass the check are added as null. Example: [v1, null] gives
	 * a two-item result if the check accepts null.
	 */
	public static DataValueListWithNulls share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		DataValueListWithNulls result = new DataValueListWithNulls(n);
		boolean replace = false;
		for (int i = 0 ;i < n ;++i) {
			Object item = items.get(i);
			if (Any_isNullable_xscript_data_DataValue.check(item)) {
				DataValue dataValue = (DataValue) item;
				result.add(dataValue);
			}
			else {
				replace = true;
			}
		}
		result.shareWith(list, replace);
		return result;
	}

	public DataValue shift() {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().shift());
	}

	public DataValueListWithNulls slice(int start) {
		// Integer.MAX_VALUE as the end hands the bound to endRange, which decides where the slice
		// stops.
		return this.slice(start, Integer.MAX_VALUE);
	}

	/**
	 * Bounds are normalized by startRange and endRange; the result is sized to end - start and
	 * filled by addRange.
	 */
	public DataValueListWithNulls slice(int fromIndex, int toIndex) {
		UntypedList list = this.getUntypedList();
		int start = list.startRange(fromIndex);
		int end = list.endRange(toIndex);
		DataValueListWithNulls result = new DataValueListWithNulls(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public DataValueListWithNulls sort() {
		this.getUntypedList().sort();
		return this;
	}

	public List<DataValue> toGeneric() {
		// The iterator is taken from this GenericList view.
		return new GenericList<DataValue>(this);
	}

	public int unshift(DataValue item) {
		return this.getUntypedList().unshift(item);
	}

}
