package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_MultiPointCoordinates {

  /**
   * A null value is not an instance of MultiPointCoordinates, so it also throws CastException.
   */
  public static MultiPointCoordinates cast(final Object value)
  {
    final MultiPointCoordinates result;
    if (value instanceof MultiPointCoordinates) {
      result = (MultiPointCoordinates)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.MultiPointCoordinates");
    }
    return result;
  }
}
