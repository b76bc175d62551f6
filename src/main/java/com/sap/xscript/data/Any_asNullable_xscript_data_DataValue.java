/*
 * Null-tolerant cast: null passes through as null, a DataValue is returned as that type, and any
 * other object raises CastException naming com.sap.xscript.data.DataValue.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_DataValue {
  public static DataValue cast(Object value) {
    DataValue result;
    if (value == null) {
      result = null;
    } else {
      if (!(value instanceof DataValue)) {
        throw CastException.cannotCast(value, "com.sap.xscript.data.DataValue");
      }
      result = (DataValue) value;
    }
    return result;
  }
}
