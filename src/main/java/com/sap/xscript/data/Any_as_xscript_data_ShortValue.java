package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ShortValue {

  /**
   * A null value is not an instance of ShortValue, so it also throws CastException.
   */
  public static ShortValue cast(final Object value)
  {
    final ShortValue result;
    if (value instanceof ShortValue) {
      result = (ShortValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ShortValue");
    }
    return result;
  }
}
