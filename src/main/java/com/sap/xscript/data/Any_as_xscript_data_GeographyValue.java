package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_GeographyValue {

  /**
   * A null value is not an instance of GeographyValue, so it also throws CastException.
   */
  public static GeographyValue cast(final Object value)
  {
    final GeographyValue result;
    if (value instanceof GeographyValue) {
      result = (GeographyValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyValue");
    }
    return result;
  }
}
