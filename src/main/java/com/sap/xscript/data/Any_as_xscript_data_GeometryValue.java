package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_GeometryValue {

  /**
   * A null value is not an instance of GeometryValue, so it also throws CastException.
   */
  public static GeometryValue cast(final Object value)
  {
    final GeometryValue result;
    if (value instanceof GeometryValue) {
      result = (GeometryValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryValue");
    }
    return result;
  }
}
