package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_CurveCoordinates {

  /**
   * A null value is not an instance of CurveCoordinates, so it also throws CastException.
   */
  public static CurveCoordinates cast(final Object value)
  {
    final CurveCoordinates result;
    if (value instanceof CurveCoordinates) {
      result = (CurveCoordinates)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.CurveCoordinates");
    }
    return result;
  }
}
