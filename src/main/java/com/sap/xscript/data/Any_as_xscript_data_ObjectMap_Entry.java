package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ObjectMap_Entry {

  /**
   * A null value is not an instance of ObjectMap_Entry, so it also throws CastException.
   */
  public static ObjectMap_Entry cast(final Object value)
  {
    final ObjectMap_Entry result;
    if (value instanceof ObjectMap_Entry) {
      result = (ObjectMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ObjectMap_Entry");
    }
    return result;
  }
}
