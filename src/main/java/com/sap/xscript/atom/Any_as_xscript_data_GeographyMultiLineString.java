package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyMultiLineString;

abstract class Any_as_xscript_data_GeographyMultiLineString {

  /**
   * A null value is not an instance of GeographyMultiLineString, so it also throws CastException.
   */
  public static GeographyMultiLineString cast(final Object value)
  {
    final GeographyMultiLineString result;
    if (value instanceof GeographyMultiLineString) {
      result = (GeographyMultiLineString)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyMultiLineString");
    }
    return result;
  }
}
