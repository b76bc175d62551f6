package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DecimalValue {

  /**
   * A null value is not an instance of DecimalValue, so it also throws CastException.
   */
  public static DecimalValue cast(final Object value)
  {
    final DecimalValue result;
    if (value instanceof DecimalValue) {
      result = (DecimalValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DecimalValue");
    }
    return result;
  }
}
