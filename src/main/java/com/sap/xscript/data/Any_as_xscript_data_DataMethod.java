package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataMethod {

  /**
   * A null value is not an instance of DataMethod, so it also throws CastException.
   */
  public static DataMethod cast(final Object value)
  {
    final DataMethod result;
    if (value instanceof DataMethod) {
      result = (DataMethod)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataMethod");
    }
    return result;
  }
}
