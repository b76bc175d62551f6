package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ByteValue {

  /**
   * A null value is not an instance of ByteValue, so it also throws CastException.
   */
  public static ByteValue cast(final Object value)
  {
    final ByteValue result;
    if (value instanceof ByteValue) {
      result = (ByteValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ByteValue");
    }
    return result;
  }
}
