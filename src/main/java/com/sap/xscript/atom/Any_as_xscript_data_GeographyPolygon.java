package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyPolygon;

abstract class Any_as_xscript_data_GeographyPolygon {

  /**
   * A null value is not an instance of GeographyPolygon, so it also throws CastException.
   */
  public static GeographyPolygon cast(final Object value)
  {
    final GeographyPolygon result;
    if (value instanceof GeographyPolygon) {
      result = (GeographyPolygon)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyPolygon");
    }
    return result;
  }
}
