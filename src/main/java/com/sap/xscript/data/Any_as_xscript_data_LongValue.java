package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_LongValue {

  /**
   * A null value is not an instance of LongValue, so it also throws CastException.
   */
  public static LongValue cast(final Object value)
  {
    final LongValue result;
    if (value instanceof LongValue) {
      result = (LongValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.LongValue");
    }
    return result;
  }
}
