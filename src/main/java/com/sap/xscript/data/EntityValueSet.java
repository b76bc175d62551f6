/*
 * Holds a set of EntityValue items in the untyped set from SetBase. add returns this for chaining,
 * delete and has return the untyped set's answer, and values copies the current members into a new
 * EntityValueList sized to the set.
 */
package com.sap.xscript.data;

public class EntityValueSet extends SetBase {

	public static final EntityValueSet empty = new EntityValueSet(Integer.MIN_VALUE);

	public EntityValueSet() {
		this(16);
	}

	public EntityValueSet(int initialBuckets) {
		super(initialBuckets);
	}

	public EntityValueSet add(EntityValue value) {
		getUntypedSet().add(value);
		return this;
	}

	public boolean delete(EntityValue value) {
		return getUntypedSet().delete(value);
	}

	public boolean has(EntityValue value) {
		return getUntypedSet().has(value);
	}

	public EntityValueList values() {
		EntityValueList result = new EntityValueList(size());
		getUntypedSet().copyValuesTo(result.getUntypedList());
		return result;
	}
}
