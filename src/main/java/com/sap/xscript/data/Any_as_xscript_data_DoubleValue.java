package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DoubleValue {

  /**
   * A null value is not an instance of DoubleValue, so it also throws CastException.
   */
  public static DoubleValue cast(final Object value)
  {
    final DoubleValue result;
    if (value instanceof DoubleValue) {
      result = (DoubleValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DoubleValue");
    }
    return result;
  }
}
