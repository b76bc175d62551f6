package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PathAnnotations {

  /**
   * A null value is not an instance of PathAnnotations, so it also throws CastException.
   */
  public static PathAnnotations cast(final Object value)
  {
    final PathAnnotations result;
    if (value instanceof PathAnnotations) {
      result = (PathAnnotations)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PathAnnotations");
    }
    return result;
  }
}
