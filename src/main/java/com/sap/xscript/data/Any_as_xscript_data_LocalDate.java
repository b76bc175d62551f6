package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_LocalDate {

  /**
   * A null value is not an instance of LocalDate, so it also throws CastException.
   */
  public static LocalDate cast(final Object value)
  {
    final LocalDate result;
    if (value instanceof LocalDate) {
      result = (LocalDate)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LocalDate");
    }
    return result;
  }
}
