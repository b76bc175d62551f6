package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_YearMonthDuration {

  /**
   * null passes through as null. Any other value must be a YearMonthDuration or CastException is thrown.
   */
  public static YearMonthDuration cast(final Object value)
  {
    final YearMonthDuration result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof YearMonthDuration) {
      result = (YearMonthDuration)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.YearMonthDuration");
    }
    return result;
  }
}
