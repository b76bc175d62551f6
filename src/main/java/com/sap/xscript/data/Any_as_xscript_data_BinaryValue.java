package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_BinaryValue {

  /**
   * A null value is not an instance of BinaryValue, so it also throws CastException.
   */
  public static BinaryValue cast(final Object value)
  {
    final BinaryValue result;
    if (value instanceof BinaryValue) {
      result = (BinaryValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.BinaryValue");
    }
    return result;
  }
}
