package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataSchema {

  /**
   * A null value is not an instance of DataSchema, so it also throws CastException.
   */
  public static DataSchema cast(final Object value)
  {
    final DataSchema result;
    if (value instanceof DataSchema) {
      result = (DataSchema)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataSchema");
    }
    return result;
  }
}
