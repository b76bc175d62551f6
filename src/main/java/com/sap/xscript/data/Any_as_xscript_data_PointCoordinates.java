package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PointCoordinates {

  /**
   * A null value is not an instance of PointCoordinates, so it also throws CastException.
   */
  public static PointCoordinates cast(final Object value)
  {
    final PointCoordinates result;
    if (value instanceof PointCoordinates) {
      result = (PointCoordinates)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PointCoordinates");
    }
    return result;
  }
}
