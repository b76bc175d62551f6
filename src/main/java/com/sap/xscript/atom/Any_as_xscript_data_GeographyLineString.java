package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyLineString;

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
