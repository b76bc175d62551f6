package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataType {

  /**
   * A null value is not an instance of DataType, so it also throws CastException.
   */
  public static DataType cast(final Object value)
  {
    final DataType result;
    if (value instanceof DataType) {
      result = (DataType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataType");
    }
    return result;
  }
}
