/*
 * Returns true for null or any DataValue instance, and false for anything else.
 */
package com.sap.xscript.data;

abstract class Any_isNullable_xscript_data_DataValue {

  public static boolean check(final Object value)
  {
    return ((value == null) || (value instanceof DataValue));
  }
}
