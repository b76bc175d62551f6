package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_SimpleType {

  /**
   * A null value is not an instance of SimpleType, so it also throws CastException.
   */
  public static SimpleType cast(final Object value)
  {
    final SimpleType result;
    if (value instanceof SimpleType) {
      result = (SimpleType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.SimpleType");
    }
    return result;
  }
}
