package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_BooleanValue {

  /**
   * A null value is not an instance of BooleanValue, so it also throws CastException.
   */
  public static BooleanValue cast(final Object value)
  {
    final BooleanValue result;
    if (value instanceof BooleanValue) {
      result = (BooleanValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.BooleanValue");
    }
    return result;
  }
}
