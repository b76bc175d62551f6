package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_CustomPath {

  /**
   * A null value is not an instance of CustomPath, so it also throws CastException.
   */
  public static CustomPath cast(final Object value)
  {
    final CustomPath result;
    if (value instanceof CustomPath) {
      result = (CustomPath)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.CustomPath");
    }
    return result;
  }
}
