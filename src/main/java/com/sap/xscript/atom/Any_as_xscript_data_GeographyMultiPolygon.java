package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiPolygon;

abstract class Any_as_xscript_data_GeographyMultiPolygon {

  /**
   * A null value is not an instance of GeographyMultiPolygon, so it also throws CastException.
   */
  public static GeographyMultiPolygon cast(final Object value)
  {
    final GeographyMultiPolygon result;
    if (value instanceof GeographyMultiPolygon) {
      result = (GeographyMultiPolygon)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyMultiPolygon");
    }
    return result;
  }
}
