package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_GeographyLineString {

  /**
   * A null value is not an instance of GeographyLineString, so it also throws CastException.
   */
  public static GeographyLineString cast(final Object value)
  {
    final GeographyLineString result;
    if (value instanceof GeographyLineString) {
      result = (GeographyLineString)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyLineString");
    }
    return result;
  }
}
