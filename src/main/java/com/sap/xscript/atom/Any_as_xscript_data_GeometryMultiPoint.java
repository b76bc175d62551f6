package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiPoint;

abstract class Any_as_xscript_data_GeometryMultiPoint {

  /**
   * A null value is not an instance of GeometryMultiPoint, so it also throws CastException.
   */
  public static GeometryMultiPoint cast(final Object value)
  {
    final GeometryMultiPoint result;
    if (value instanceof GeometryMultiPoint) {
      result = (GeometryMultiPoint)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryMultiPoint");
    }
    return result;
  }
}
