package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_LocalTime {

  /**
   * A null value is not an instance of LocalTime, so it also throws CastException.
   */
  public static LocalTime cast(final Object value)
  {
    final LocalTime result;
    if (value instanceof LocalTime) {
      result = (LocalTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalTime");
    }
    return result;
  }
}
