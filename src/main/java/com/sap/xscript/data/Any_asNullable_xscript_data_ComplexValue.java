/*
 * Null-tolerant cast: null passes through as null, a ComplexValue is returned as that type, and
 * any other object raises CastException naming com.sap.xscript.data.ComplexValue.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_ComplexValue {
  public static ComplexValue cast(Object value) {
    ComplexValue result;
    if (value == null) {
      result = null;
    } else {
      if (!(value instanceof ComplexValue)) {
        throw CastException.cannotCast(value, "com.sap.xscript.data.ComplexValue");
      }
      result = (ComplexValue) value;
    }
    return result;
  }
}
