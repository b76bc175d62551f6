package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryPolygon;

abstract class Any_as_xscript_data_GeometryPolygon {

  /**
   * A null value is not an instance of GeometryPolygon, so it also throws CastException.
   */
  public static GeometryPolygon cast(final Object value)
  {
    final GeometryPolygon result;
    if (value instanceof GeometryPolygon) {
      result = (GeometryPolygon)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryPolygon");
    }
    return result;
  }
}
