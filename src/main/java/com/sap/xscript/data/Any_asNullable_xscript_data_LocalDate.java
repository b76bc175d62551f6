package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_LocalDate {

  /**
   * null passes through as null. Any other value must be a LocalDate or CastException is thrown.
   */
  public static LocalDate cast(final Object value)
  {
    final LocalDate result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof LocalDate) {
      result = (LocalDate)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalDate");
    }
    return result;
  }
}
