package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EnumValue {

  /**
   * A null value is not an instance of EnumValue, so it also throws CastException.
   */
  public static EnumValue cast(final Object value)
  {
    final EnumValue result;
    if (value instanceof EnumValue) {
      result = (EnumValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EnumValue");
    }
    return result;
  }
}
