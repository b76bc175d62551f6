package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EnumType;

abstract class Any_as_xscript_data_EnumType {

  /**
   * A null value is not an instance of EnumType, so it also throws CastException.
   */
  public static EnumType cast(final Object value)
  {
    final EnumType result;
    if (value instanceof EnumType) {
      result = (EnumType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EnumType");
    }
    return result;
  }
}
