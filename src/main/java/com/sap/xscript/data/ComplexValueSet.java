/*
 * Holds ComplexValue items in an untyped set from SetBase. add returns this set so that calls can
 * be chained, and values copies the members into a new ComplexValueList.
 */
package com.sap.xscript.data;

public class ComplexValueSet extends SetBase {
	
	public static final ComplexValueSet empty = new ComplexValueSet(Integer.MIN_VALUE);
	
	public ComplexValueSet() {
		this(16);
	}

	public ComplexValueSet(int capacity) {
		super(capacity);
	}
	
	public ComplexValueSet add(ComplexValue value) {
		getUntypedSet().add(value);
		return this;
	}
	
	public boolean delete(ComplexValue value) {
		return getUntypedSet().delete(value);
	}
	
	public boolean has(ComplexValue value) {
		return getUntypedSet().has(value);
	}
	
	public ComplexValueList values() {
		// The result is sized to the set's size before the values are copied into its backing
		// list.
		ComplexValueList result = new ComplexValueList(size());
		getUntypedSet().copyValuesTo(result.getUntypedList());
		return result;
	}
}
