package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyPoint;

abstract class Any_as_xscript_data_GeographyPoint {

  /**
   * A null value is not an instance of GeographyPoint, so it also throws CastException.
   */
  public static GeographyPoint cast(final Object value)
  {
    final GeographyPoint result;
    if (value instanceof GeographyPoint) {
      result = (GeographyPoint)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyPoint");
    }
    return result;
  }
}
