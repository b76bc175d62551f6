package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_LocalDateTime {

  /**
   * A null value is not an instance of LocalDateTime, so it also throws CastException.
   */
  public static LocalDateTime cast(final Object value)
  {
    final LocalDateTime result;
    if (value instanceof LocalDateTime) {
      result = (LocalDateTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalDateTime");
    }
    return result;
  }
}
