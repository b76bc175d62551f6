/*
 * Returns true for null or any ComplexValue, and false for every other object.
 */
package com.sap.xscript.data;

abstract class Any_isNullable_xscript_data_ComplexValue {

  public static boolean check(final Object value)
  {
    return ((value == null) || (value instanceof ComplexValue));
  }
}
