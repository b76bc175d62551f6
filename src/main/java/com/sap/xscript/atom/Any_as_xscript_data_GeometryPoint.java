package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryPoint;

abstract class Any_as_xscript_data_GeometryPoint {

  /**
   * A null value is not an instance of GeometryPoint, so it also throws CastException.
   */
  public static GeometryPoint cast(final Object value)
  {
    final GeometryPoint result;
    if (value instanceof GeometryPoint) {
      result = (GeometryPoint)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryPoint");
    }
    return result;
  }
}
