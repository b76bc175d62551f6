package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeometryCollection;

abstract class Any_as_xscript_data_GeometryCollection {

  /**
   * A null value is not an instance of GeometryCollection, so it also throws CastException.
   */
  public static GeometryCollection cast(final Object value)
  {
    final GeometryCollection result;
    if (value instanceof GeometryCollection) {
      result = (GeometryCollection)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeometryCollection");
    }
    return result;
  }
}
