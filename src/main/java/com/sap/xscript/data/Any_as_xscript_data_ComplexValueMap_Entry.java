package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ComplexValueMap_Entry {

  /**
   * A null value is not an instance of ComplexValueMap_Entry, so it also throws CastException.
   */
  public static ComplexValueMap_Entry cast(final Object value)
  {
    final ComplexValueMap_Entry result;
    if (value instanceof ComplexValueMap_Entry) {
      result = (ComplexValueMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ComplexValueMap_Entry");
    }
    return result;
  }
}
