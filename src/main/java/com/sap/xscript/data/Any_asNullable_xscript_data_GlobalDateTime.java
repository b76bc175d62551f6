package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_GlobalDateTime {

  /**
   * null passes through as null. Any other value must be a GlobalDateTime or CastException is thrown.
   */
  public static GlobalDateTime cast(final Object value)
  {
    final GlobalDateTime result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof GlobalDateTime) {
      result = (GlobalDateTime)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GlobalDateTime");
    }
    return result;
  }
}
