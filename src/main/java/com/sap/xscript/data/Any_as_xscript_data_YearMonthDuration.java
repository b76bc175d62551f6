/*
 * Narrows an Object to YearMonthDuration without conversion. A mismatched or null argument throws
 * a CastException carrying the value and the fully qualified target name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_YearMonthDuration {

  public static YearMonthDuration cast(final Object value)
  {
    final YearMonthDuration result;
    if (value instanceof YearMonthDuration) {
      result = (YearMonthDuration)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.YearMonthDuration");
    }
    return result;
  }
}
