package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_IntValue {

  /**
   * A null value is not an instance of IntValue, so it also throws CastException.
   */
  public static IntValue cast(final Object value)
  {
    final IntValue result;
    if (value instanceof IntValue) {
      result = (IntValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.IntValue");
    }
    return result;
  }
}
