package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.GeographyCollection;

abstract class Any_as_xscript_data_GeographyCollection {

  /**
   * A null value is not an instance of GeographyCollection, so it also throws CastException.
   */
  public static GeographyCollection cast(final Object value)
  {
    final GeographyCollection result;
    if (value instanceof GeographyCollection) {
      result = (GeographyCollection)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.GeographyCollection");
    }
    return result;
  }
}
