package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_GlobalDateTime {

  /**
   * A null value is not an instance of GlobalDateTime, so it also throws CastException.
   */
  public static GlobalDateTime cast(final Object value)
  {
    final GlobalDateTime result;
    if (value instanceof GlobalDateTime) {
      result = (GlobalDateTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GlobalDateTime");
    }
    return result;
  }
}
