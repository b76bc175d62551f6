package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiPolygon;

abstract class Any_as_xscript_data_GeometryMultiPolygon {

  /**
   * A null value is not an instance of GeometryMultiPolygon, so it also throws CastException.
   */
  public static GeometryMultiPolygon cast(final Object value)
  {
    final GeometryMultiPolygon result;
    if (value instanceof GeometryMultiPolygon) {
      result = (GeometryMultiPolygon)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryMultiPolygon");
    }
    return result;
  }
}
