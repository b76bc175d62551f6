package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ComplexTypeMap_Entry {

  /**
   * A null value is not an instance of ComplexTypeMap_Entry, so it also throws CastException.
   */
  public static ComplexTypeMap_Entry cast(final Object value)
  {
    final ComplexTypeMap_Entry result;
    if (value instanceof ComplexTypeMap_Entry) {
      result = (ComplexTypeMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ComplexTypeMap_Entry");
    }
    return result;
  }
}
