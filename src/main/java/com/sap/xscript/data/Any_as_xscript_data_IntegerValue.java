package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_IntegerValue {

  /**
   * A null value is not an instance of IntegerValue, so it also throws CastException.
   */
  public static IntegerValue cast(final Object value)
  {
    final IntegerValue result;
    if (value instanceof IntegerValue) {
      result = (IntegerValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.IntegerValue");
    }
    return result;
  }
}
