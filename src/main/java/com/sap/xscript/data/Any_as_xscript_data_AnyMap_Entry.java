package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_AnyMap_Entry {

  /**
   * A null value is not an instance of AnyMap_Entry, so it also throws CastException.
   */
  public static AnyMap_Entry cast(final Object value)
  {
    final AnyMap_Entry result;
    if (value instanceof AnyMap_Entry) {
      result = (AnyMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.AnyMap_Entry");
    }
    return result;
  }
}
