/*
 * Checked narrowing to UnsignedShort: a matching reference is returned as is, and anything else,
 * including null, raises a CastException.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_UnsignedShort {

  public static UnsignedShort cast(final Object value)
  {
    final UnsignedShort result;
    if (value instanceof UnsignedShort) {
      result = (UnsignedShort)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.UnsignedShort");
    }
    return result;
  }
}
