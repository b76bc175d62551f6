/*
 * Set of DataValue items over SetBase's untyped set: add returns this for chaining, delete and has
 * pass the value straight through, and values copies the members into a new DataValueList sized to
 * the set.
 */
package com.sap.xscript.data;

/**	<summary>A typed set of {@link DataValue} values.</summary>
*/
public class DataValueSet
		extends SetBase {

	/**	Value for an empty set.
	*/
	public static final DataValueSet empty = new DataValueSet(Integer.MIN_VALUE);

	public DataValueSet() {
		this(16);
	}

	public DataValueSet(int capacity) {
		super(capacity);
	}

	public DataValueSet add(DataValue value) {
		this.getUntypedSet().add(value);
		return this;
	}

	public boolean delete(DataValue value) {
		return this.getUntypedSet().delete(value);
	}

	public boolean has(DataValue value) {
		return this.getUntypedSet().has(value);
	}

	public DataValueList values() {
		DataValueList result = new DataValueList(this.size());
		this.getUntypedSet().copyValuesTo(result.getUntypedList());
		return result;
	}

}
