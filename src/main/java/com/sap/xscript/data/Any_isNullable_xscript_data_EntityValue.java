/*
 * Returns true when the value is null or an EntityValue, and false otherwise.
 */
package com.sap.xscript.data;

abstract class Any_isNullable_xscript_data_EntityValue {

  public static boolean check(final Object value)
  {
    return ((value == null) || (value instanceof EntityValue));
  }
}
