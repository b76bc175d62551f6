package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DayTimeDuration {

  /**
   * A null value is not an instance of DayTimeDuration, so it also throws CastException.
   */
  public static DayTimeDuration cast(final Object value)
  {
    final DayTimeDuration result;
    if (value instanceof DayTimeDuration) {
      result = (DayTimeDuration)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DayTimeDuration");
    }
    return result;
  }
}
