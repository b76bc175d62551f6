package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EnumTypeMap_Entry {

  /**
   * A null value is not an instance of EnumTypeMap_Entry, so it also throws CastException.
   */
  public static EnumTypeMap_Entry cast(final Object value)
  {
    final EnumTypeMap_Entry result;
    if (value instanceof EnumTypeMap_Entry) {
      result = (EnumTypeMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EnumTypeMap_Entry");
    }
    return result;
  }
}
