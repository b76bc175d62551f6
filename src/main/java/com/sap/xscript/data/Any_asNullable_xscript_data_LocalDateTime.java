package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_LocalDateTime {

  /**
   * null passes through as null. Any other value must be a LocalDateTime or CastException is thrown.
   */
  public static LocalDateTime cast(final Object value)
  {
    final LocalDateTime result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof LocalDateTime) {
      result = (LocalDateTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalDateTime");
    }
    return result;
  }
}
