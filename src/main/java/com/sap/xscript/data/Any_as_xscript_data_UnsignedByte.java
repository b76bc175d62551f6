/*
 * Returns the argument typed as UnsignedByte, or throws a CastException naming that class when it
 * is null or some other type.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_UnsignedByte {

  public static UnsignedByte cast(final Object value)
  {
    final UnsignedByte result;
    if (value instanceof UnsignedByte) {
      result = (UnsignedByte)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.UnsignedByte");
    }
    return result;
  }
}
