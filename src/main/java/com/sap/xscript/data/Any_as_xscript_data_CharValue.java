package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_CharValue {

  /**
   * A null value is not an instance of CharValue, so it also throws CastException.
   */
  public static CharValue cast(final Object value)
  {
    final CharValue result;
    if (value instanceof CharValue) {
      result = (CharValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.CharValue");
    }
    return result;
  }
}
