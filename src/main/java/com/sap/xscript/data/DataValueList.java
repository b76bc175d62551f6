/*
 * Wraps the untyped list owned by ListBase with DataValue-typed accessors: each element operation
 * delegates to getUntypedList(), and reads cast the stored object back to DataValue. Mutators such
 * as add, reverse and sort return this so that calls can be chained. share builds a typed list
 * from another list's items and then links the two with shareWith, while slice and copy fill a
 * fresh list. The reported data type starts as a list of the type for code 0 and can be replaced
 * per instance; paging properties (next link, read link, total count) ride along but no element
 * operation touches them.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

/**	<summary>A typed list of {@link DataValue} values.</summary>
*/
public class DataValueList
		extends ListBase
		implements Iterable<DataValue> {

	/**
	 * Shared default returned by getDataType until withType or withItemType reassigns the
	 * per-instance field, so the static value itself is never changed.
	 */
	private static final DataType TYPE = DataType.listOf(DataType.forCode(0));

	/**	Value for an empty list.
	*/
	public static final DataValueList empty = new DataValueList(Integer.MIN_VALUE);

	@Override
	public DataType getDataType() {
		return my_type;
	}

	/**
	 * Per-instance type; withType and withItemType overwrite it and return this, so the change
	 * shows through getDataType on the same object.
	 */
	private DataType my_type = TYPE;

	public DataValueList(int capacity) {
		super(capacity);
	}

	public DataValueList() {
		this(4);
	}

	public DataValueList add(DataValue item) {
		this.getUntypedList().add(item);
		return this;
	}

	public DataValueList addAll(DataValueList list) {
		this.getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	/**
	 * Stores the item exactly as add does; no check on the item is made here.
	 */
	public DataValueList addNullable(DataValue item) {
		this.getUntypedList().add(item);
		return this;
	}

	public DataValueList copy() {
		// Slicing from 0 with the default end copies every element into a new backing list, so
		// later adds or removes on the copy leave this list alone.
		return this.slice(0);
	}

	/**
	 * Two nulls are equal and one null is not; otherwise the lengths must match and each pair at
	 * the same index must pass DataEquality.singleton.equal, stopping at the first mismatch.
	 * Example: [a, b] against [a] is false from the length check before any element is compared.
	 */
	public static boolean equal(DataValueList a, DataValueList b) {
		boolean result = true;
		if (a == null || b == null) {
			// Compares null-ness as 0/1 flags, so the result is true only when both arguments are
			// null.
			result = ((a == null ? 1 : 0) == (b == null ? 1 : 0));
		}
		else {
			int n = a.length();
			if (n == b.length()) {
				for (int i = 0 ;i < n ;++i) {
					// Reads use the nullable cast so null elements reach DataEquality instead of
					// being rejected by the strict cast.
					DataValue x = a.getNullable(i);
					DataValue y = b.getNullable(i);
					if (!DataEquality.singleton.equal(x, y)) {
						result = false;
						break;
					}
				}
			}
			else {
				result = false;
			}
		}
		return result;
	}

	public DataValue first() {
		return Any_as_xscript_data_DataValue.cast(this.getUntypedList().first());
	}

	public DataValue get(int index) {
		return Any_as_xscript_data_DataValue.cast(this.getUntypedList().get(index));
	}

	public DataValue getNullable(int index) {
		return Any_asNullable_xscript_data_DataValue.cast(this.getUntypedList().get(index));
	}

	public boolean includes(DataValue item) {
		// Depends on indexOf returning -1 when the item is absent.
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

	public void insertAll(int index, DataValueList list) {
		this.getUntypedList().insertAll(index, list.getUntypedList());
	}

	@Override
	public Iterator<DataValue> iterator() {
		// Iteration runs over a GenericList view built from this list by toGeneric.
		List<DataValue> list = this.toGeneric();
		return list.iterator();
	}

	public DataValue last() {
		return Any_as_xscript_data_DataValue.cast(this.getUntypedList().last());
	}

	public int lastIndexOf(DataValue item) {
		return this.lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(DataValue item, int start) {
		return this.getUntypedList().lastIndexOf(item, start);
	}

	public DataValue pop() {
		return Any_as_xscript_data_DataValue.cast(this.getUntypedList().pop());
	}

	public int push(DataValue item) {
		return this.getUntypedList().push(item);
	}

	public DataValueList reverse() {
		this.getUntypedList().reverse();
		return this;
	}

	public void set(int index, DataValue item) {
		this.getUntypedList().set(index, item);
	}

	public void setNullable(int index, DataValue item) {
		this.getUntypedList().set(index, item);
	}

	public static DataValueList share(List<DataValue> list) {
		// Wraps the Java list in GenericList and turns it into a ListBase so the ListBase overload
		// does the copying.
		return DataValueList.share(new GenericList<DataValue>(list).toAnyList());
	}

	/**
	 * Copies each item that is a DataValue into a new list sized to the source; null items fail
	 * instanceof and are dropped, as is any other type, and any dropped item sets replace, which
	 * shareWith receives with the source. Example: source [v1, null, v2] yields [v1, v2] with
	 * replace true.
	 */
	public static DataValueList share(ListBase list) {
		UntypedList items = list.getUntypedList();
		int n = items.length();
		DataValueList result = new DataValueList(n);
		boolean replace = false;
		for (int i = 0 ;i < n ;++i) {
			Object item = items.get(i);
			if (item instanceof DataValue) {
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

	public static DataValueList shareNullable(List<DataValue> list) {
		return DataValueList.shareNullable(new GenericList<DataValue>(list).toAnyList());
	}

	public static DataValueList shareNullable(ListBase list) {
		return Share_withNullable_DataValueList.call(list);
	}

	public DataValue shift() {
		return Any_as_xscript_data_DataValue.cast(this.getUntypedList().shift());
	}

	public DataValueList slice(int start) {
		return this.slice(start, Integer.MAX_VALUE);
	}

	/**
	 * startRange and endRange turn the requested bounds into positions in this list; the result is
	 * sized to their difference and addRange copies that span.
	 */
	public DataValueList slice(int fromIndex, int toIndex) {
		UntypedList list = this.getUntypedList();
		int start = list.startRange(fromIndex);
		int end = list.endRange(toIndex);
		DataValueList result = new DataValueList(end - start);
		result.getUntypedList().addRange(list, start, end);
		return result;
	}

	public DataValueList sort() {
		this.getUntypedList().sort();
		return this;
	}

	public List<DataValue> toGeneric() {
		return new GenericList<DataValue>(this);
	}

	public int unshift(DataValue item) {
		return this.getUntypedList().unshift(item);
	}

	/**
	 * The paging properties below are plain fields; slice and copy create new lists without
	 * carrying them over.
	 */
	public String getNextLink() {
		return nextLink_;
	}

	public void setNextLink(String value) {
		this.nextLink_ = value;
	}

	private String nextLink_;

	public String getReadLink() {
		return readLink_;
	}

	public void setReadLink(String value) {
		this.readLink_ = value;
	}

	private String readLink_;

	public Integer getTotalCount() {
		return totalCount_;
	}

	public void setTotalCount(Integer value) {
		this.totalCount_ = value;
	}

	private Integer totalCount_;

	public DataValueList withItemType(DataType type) {
		// Wraps the given item type with DataType.listOf, whereas withType stores the type as
		// given.
		my_type = DataType.listOf(type);
		return this;
	}

	public DataValueListWithNulls withNulls() {
		// Goes through DataValueListWithNulls.share, so the result is a separate list filled from
		// this one's items.
		return DataValueListWithNulls.share(this);
	}

	public DataValueList withType(DataType type) {
		my_type = type;
		return this;
	}

}
