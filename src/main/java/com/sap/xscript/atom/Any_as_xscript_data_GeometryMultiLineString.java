package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryMultiLineString;

abstract class Any_as_xscript_data_GeometryMultiLineString {

  /**
   * A null value is not an instance of GeometryMultiLineString, so it also throws CastException.
   */
  public static GeometryMultiLineString cast(final Object value)
  {
    final GeometryMultiLineString result;
    if (value instanceof GeometryMultiLineString) {
      result = (GeometryMultiLineString)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryMultiLineString");
    }
    return result;
  }
}
