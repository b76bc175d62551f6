/*
 * Keeps a typed list of EntityValue items that may include nulls, on top of the untyped list from
 * getUntypedList(). Each accessor casts the stored object back with the nullable EntityValue cast,
 * and the mutators that return this can be chained. share builds a new typed list from any
 * ListBase, keeps EntityValue and null items, and passes the source and a replace flag to
 * shareWith. When the source is an EntityListBase, share also copies its paging and link state.
 * slice does the work for copy, and toGeneric does the work for iterator.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.GenericList;
import com.sap.xscript.core.UntypedList;

import java.util.Iterator;
import java.util.List;

public class EntityValueListWithNulls extends EntityListBase implements Iterable<EntityValue> {

	public static final EntityValueListWithNulls empty = new EntityValueListWithNulls(Integer.MIN_VALUE);

	public EntityValueListWithNulls() {
		this(4);
	}

	public EntityValueListWithNulls(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * Null is accepted because this list allows null entries; returns this so calls can be
	 * chained.
	 */
	public EntityValueListWithNulls add(EntityValue item) {
		getUntypedList().add(item);
		return this;
	}

	public EntityValueListWithNulls addAll(EntityValueListWithNulls list) {
		getUntypedList().addAll(list.getUntypedList());
		return this;
	}

	public EntityValueListWithNulls copy() {
		return slice(0);
	}

	public EntityValue first() {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().first());
	}

	/**
	 * A null result is ambiguous: it comes back both for an empty list and for a list whose first
	 * item is null.
	 */
	public EntityValue firstOrNull() {
		return isEmpty()? null: first();

	}

	public EntityValue get(int index) {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().get(index));
	}

	public boolean includes(EntityValue item) {
		return indexOf(item) != -1;
	}

	public int indexOf(EntityValue item) {
		return indexOf(item, 0);
	}

	public int indexOf(EntityValue item, int startAt) {
		return getUntypedList().indexOf(item, startAt);
	}

	public void insert(int index, EntityValue item) {
		getUntypedList().insert(index, item);
	}

	public void insertAll(int index, EntityValueListWithNulls list) {
		getUntypedList().insertAll(index, list.getUntypedList());
	}

	/**
	 * Each call wraps this list in a new GenericList and iterates over that wrapper.
	 */
	public Iterator<EntityValue> iterator() {
		return toGeneric().iterator();
	}

	public EntityValue last() {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().last());
	}

	public int lastIndexOf(EntityValue item) {
		// Passes Integer.MAX_VALUE as the start index, the same upper bound that slice(start) uses
		// for its open end.
		return lastIndexOf(item, Integer.MAX_VALUE);
	}

	public int lastIndexOf(EntityValue item, int startFromIndex) {
		return getUntypedList().lastIndexOf(item, startFromIndex);
	}

	/**
	 * As with firstOrNull, null means either an empty list or a stored null in the last position.
	 */
	public EntityValue lastOrNull() {
		return isEmpty()? null: last();

	}

	public EntityValue pop() {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().pop());
	}

	public int push(EntityValue a) {
		return getUntypedList().push(a);
	}

	public EntityValueListWithNulls reverse() {
		getUntypedList().reverse();
		return this;
	}

	public void set(int index, EntityValue item) {
		getUntypedList().set(index, item);
	}

	/**
	 * Wraps the java.util.List in a GenericList and converts it to an untyped list, so the
	 * ListBase overload below does the filtering.
	 */
	public static EntityValueListWithNulls share(List<EntityValue> list) {
		return share(new GenericList(list).toAnyList());
	}

	public static EntityValueListWithNulls share(ListBase list) {
		UntypedList implList = list.getUntypedList();
		int length = implList.length();
		EntityValueListWithNulls result = new EntityValueListWithNulls(length);
		boolean replace = false;
		for(int i = 0; i < length; i++) {
			Object item = implList.get(i);
			// Null passes this check, so null source items are kept. Items of any other type are
			// dropped and replace is set; that flag goes to shareWith.
			if(Any_isNullable_xscript_data_EntityValue.check(item)) {
				EntityValue value = item == null? null: (EntityValue)item;
				result.add(value);
			}
			else {
				replace = true;
			}
		}
		result.shareWith(list, replace);
		// Only an entity list source carries deferred state, changed links, delta, next and read
		// links and a total count, so these are copied across; for any other ListBase this method
		// leaves them unset on the result.
		if(list instanceof EntityListBase) {
			EntityListBase align = (EntityListBase)list;
			result.setDeferred(align.isDeferred());
			result.setChangedLinks(align.getChangedLinks());
			result.setDeltaLink(align.getDeltaLink());
			result.setNextLink(align.getNextLink());
			result.setReadLink(align.getReadLink());
			result.setTotalCount(align.getTotalCount());
		}
		return result;
	}

	public EntityValue shift() {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().shift());
	}

	public EntityValue single() {
		return Any_asNullable_xscript_data_EntityValue.cast(getUntypedList().single());
	}

	/**
	 * Returns null both for an empty list and for a list of two or more items; only a length of
	 * exactly 1 reaches single().
	 */
	public EntityValue singleOrNull() {
		return length() != 1? null: single();

	}

	public EntityValueListWithNulls slice(int start) {
		return slice(start, Integer.MAX_VALUE);
	}

	/**
	 * The raw bounds are first normalised by startRange and endRange on the untyped list, and the
	 * result is then sized to end - start from those values and filled with addRange.
	 */
	public EntityValueListWithNulls slice(int start, int end) {
		UntypedList implList = getUntypedList();
		start = implList.startRange(start);
		end = implList.endRange(end);
		EntityValueListWithNulls result = new EntityValueListWithNulls(end - start);
		result.getUntypedList().addRange(implList, start, end);
		return result;
	}

	public EntityValueListWithNulls sort() {
		getUntypedList().sort();
		return this;
	}

	public List<EntityValue> toGeneric() {
		return new GenericList<EntityValue>(this);
	}

	public int unshift(EntityValue a) {
		return getUntypedList().unshift(a);
	}
}
