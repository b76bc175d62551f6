/*
 * Checked cast to StringValue: instances pass through unchanged, while null or any other type
 * makes CastException.cannotCast throw with the type's full name.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_StringValue {

  public static StringValue cast(final Object value)
  {
    final StringValue result;
    if (value instanceof StringValue) {
      result = (StringValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.StringValue");
    }
    return result;
  }
}
