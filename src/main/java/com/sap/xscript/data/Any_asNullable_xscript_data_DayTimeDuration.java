package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_DayTimeDuration {

  /**
   * null passes through as null. Any other value must be a DayTimeDuration or CastException is thrown.
   */
  public static DayTimeDuration cast(final Object value)
  {
    final DayTimeDuration result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof DayTimeDuration) {
      result = (DayTimeDuration)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DayTimeDuration");
    }
    return result;
  }
}
