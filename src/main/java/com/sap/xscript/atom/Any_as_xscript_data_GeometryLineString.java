package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryLineString;

abstract class Any_as_xscript_data_GeometryLineString {

  /**
   * A null value is not an instance of GeometryLineString, so it also throws CastException.
   */
  public static GeometryLineString cast(final Object value)
  {
    final GeometryLineString result;
    if (value instanceof GeometryLineString) {
      result = (GeometryLineString)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryLineString");
    }
    return result;
  }
}
