package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_Annotation {

  /**
   * A null value is not an instance of Annotation, so it also throws CastException.
   */
  public static Annotation cast(final Object value)
  {
    final Annotation result;
    if (value instanceof Annotation) {
      result = (Annotation)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.Annotation");
    }
    return result;
  }
}
