package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiPoint;

abstract class Any_as_xscript_data_GeographyMultiPoint {

  /**
   * A null value is not an instance of GeographyMultiPoint, so it also throws CastException.
   */
  public static GeographyMultiPoint cast(final Object value)
  {
    final GeographyMultiPoint result;
    if (value instanceof GeographyMultiPoint) {
      result = (GeographyMultiPoint)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyMultiPoint");
    }
    return result;
  }
}
