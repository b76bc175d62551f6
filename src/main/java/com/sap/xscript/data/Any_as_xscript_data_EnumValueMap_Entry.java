package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EnumValueMap_Entry {

  /**
   * A null value is not an instance of EnumValueMap_Entry, so it also throws CastException.
   */
  public static EnumValueMap_Entry cast(final Object value)
  {
    final EnumValueMap_Entry result;
    if (value instanceof EnumValueMap_Entry) {
      result = (EnumValueMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EnumValueMap_Entry");
    }
    return result;
  }
}
