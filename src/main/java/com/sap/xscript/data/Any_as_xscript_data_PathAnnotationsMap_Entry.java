package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PathAnnotationsMap_Entry {

  /**
   * A null value is not an instance of PathAnnotationsMap_Entry, so it also throws CastException.
   */
  public static PathAnnotationsMap_Entry cast(final Object value)
  {
    final PathAnnotationsMap_Entry result;
    if (value instanceof PathAnnotationsMap_Entry) {
      result = (PathAnnotationsMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PathAnnotationsMap_Entry");
    }
    return result;
  }
}
