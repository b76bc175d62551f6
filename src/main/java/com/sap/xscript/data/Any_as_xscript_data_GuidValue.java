package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_GuidValue {

  /**
   * A null value is not an instance of GuidValue, so it also throws CastException.
   */
  public static GuidValue cast(final Object value)
  {
    final GuidValue result;
    if (value instanceof GuidValue) {
      result = (GuidValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GuidValue");
    }
    return result;
  }
}
