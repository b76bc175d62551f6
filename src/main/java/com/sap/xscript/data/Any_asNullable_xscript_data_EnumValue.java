package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_EnumValue {

  /**
   * null passes through as null. Any other value must be a EnumValue or CastException is thrown.
   */
  public static EnumValue cast(final Object value)
  {
    final EnumValue result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof EnumValue) {
      result = (EnumValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EnumValue");
    }
    return result;
  }
}
