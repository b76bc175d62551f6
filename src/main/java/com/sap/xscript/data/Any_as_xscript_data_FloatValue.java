package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_FloatValue {

  /**
   * A null value is not an instance of FloatValue, so it also throws CastException.
   */
  public static FloatValue cast(final Object value)
  {
    final FloatValue result;
    if (value instanceof FloatValue) {
      result = (FloatValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.FloatValue");
    }
    return result;
  }
}
