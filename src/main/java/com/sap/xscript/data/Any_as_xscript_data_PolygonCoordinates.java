package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PolygonCoordinates {

  /**
   * A null value is not an instance of PolygonCoordinates, so it also throws CastException.
   */
  public static PolygonCoordinates cast(final Object value)
  {
    final PolygonCoordinates result;
    if (value instanceof PolygonCoordinates) {
      result = (PolygonCoordinates)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PolygonCoordinates");
    }
    return result;
  }
}
