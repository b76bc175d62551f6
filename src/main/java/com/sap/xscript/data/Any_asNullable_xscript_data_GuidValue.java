package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_GuidValue {

  /**
   * null passes through as null. Any other value must be a GuidValue or CastException is thrown.
   */
  public static GuidValue cast(final Object value)
  {
    final GuidValue result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof GuidValue) {
      result = (GuidValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GuidValue");
    }
    return result;
  }
}
