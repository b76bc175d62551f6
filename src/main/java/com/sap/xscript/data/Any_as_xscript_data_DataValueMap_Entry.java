package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataValueMap_Entry {

  /**
   * A null value is not an instance of DataValueMap_Entry, so it also throws CastException.
   */
  public static DataValueMap_Entry cast(final Object value)
  {
    final DataValueMap_Entry result;
    if (value instanceof DataValueMap_Entry) {
      result = (DataValueMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataValueMap_Entry");
    }
    return result;
  }
}
