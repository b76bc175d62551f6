package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataValue {

  /**
   * A null value is not an instance of DataValue, so it also throws CastException.
   */
  public static DataValue cast(final Object value)
  {
    final DataValue result;
    if (value instanceof DataValue) {
      result = (DataValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataValue");
    }
    return result;
  }
}
