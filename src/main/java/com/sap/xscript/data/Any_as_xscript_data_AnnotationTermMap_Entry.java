package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_AnnotationTermMap_Entry {

  /**
   * A null value is not an instance of AnnotationTermMap_Entry, so it also throws CastException.
   */
  public static AnnotationTermMap_Entry cast(final Object value)
  {
    final AnnotationTermMap_Entry result;
    if (value instanceof AnnotationTermMap_Entry) {
      result = (AnnotationTermMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.AnnotationTermMap_Entry");
    }
    return result;
  }
}
