/*
 * Narrows any object to StringMap_Entry and returns the same reference on success. Any other
 * value, null included, throws a CastException naming the target type.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_StringMap_Entry {

  public static StringMap_Entry cast(final Object value)
  {
    final StringMap_Entry result;
    if (value instanceof StringMap_Entry) {
      result = (StringMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.StringMap_Entry");
    }
    return result;
  }
}
