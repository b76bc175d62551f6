package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_AnnotationMap_Entry {

  /**
   * A null value is not an instance of AnnotationMap_Entry, so it also throws CastException.
   */
  public static AnnotationMap_Entry cast(final Object value)
  {
    final AnnotationMap_Entry result;
    if (value instanceof AnnotationMap_Entry) {
      result = (AnnotationMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.AnnotationMap_Entry");
    }
    return result;
  }
}
