package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataTypeMap_Entry {

  /**
   * A null value is not an instance of DataTypeMap_Entry, so it also throws CastException.
   */
  public static DataTypeMap_Entry cast(final Object value)
  {
    final DataTypeMap_Entry result;
    if (value instanceof DataTypeMap_Entry) {
      result = (DataTypeMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataTypeMap_Entry");
    }
    return result;
  }
}
