package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_AnnotationTerm {

  /**
   * A null value is not an instance of AnnotationTerm, so it also throws CastException.
   */
  public static AnnotationTerm cast(final Object value)
  {
    final AnnotationTerm result;
    if (value instanceof AnnotationTerm) {
      result = (AnnotationTerm)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.AnnotationTerm");
    }
    return result;
  }
}
