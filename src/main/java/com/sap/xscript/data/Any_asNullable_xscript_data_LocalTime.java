package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_LocalTime {

  /**
   * null passes through as null. Any other value must be a LocalTime or CastException is thrown.
   */
  public static LocalTime cast(final Object value)
  {
    final LocalTime result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof LocalTime) {
      result = (LocalTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalTime");
    }
    return result;
  }
}
