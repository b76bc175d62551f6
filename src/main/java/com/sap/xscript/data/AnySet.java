/*
 * Set of arbitrary objects over the untyped set held by SetBase. add returns the set for chaining,
 * delete and has pass through the untyped set's boolean results, and values copies the members
 * into a new AnyList sized to the set.
 */
package com.sap.xscript.data;

public class AnySet extends SetBase {
  public static final AnySet empty = new AnySet(Integer.MIN_VALUE);
  
  public AnySet() {
    this(16);
  }
  
  public AnySet(int size) {
    super(size);
  }
  
  public AnySet add(java.lang.Object value) {
    getUntypedSet().add(value);
    return this;
  }

  public boolean delete(java.lang.Object value) {
    return getUntypedSet().delete(value);
  }

  public boolean has(java.lang.Object value) {
    return getUntypedSet().has(value);
  }

  public AnyList values() {
    AnyList result = new AnyList(size());
    getUntypedSet().copyValuesTo(result.getUntypedList());
    return result;
  }
}
