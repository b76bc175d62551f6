package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_SimpleTypeMap_Entry {

  /**
   * A null value is not an instance of SimpleTypeMap_Entry, so it also throws CastException.
   */
  public static SimpleTypeMap_Entry cast(final Object value)
  {
    final SimpleTypeMap_Entry result;
    if (value instanceof SimpleTypeMap_Entry) {
      result = (SimpleTypeMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.SimpleTypeMap_Entry");
    }
    return result;
  }
}
