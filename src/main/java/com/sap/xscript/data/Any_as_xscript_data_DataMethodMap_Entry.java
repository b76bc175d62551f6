package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataMethodMap_Entry {

  /**
   * A null value is not an instance of DataMethodMap_Entry, so it also throws CastException.
   */
  public static DataMethodMap_Entry cast(final Object value)
  {
    final DataMethodMap_Entry result;
    if (value instanceof DataMethodMap_Entry) {
      result = (DataMethodMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataMethodMap_Entry");
    }
    return result;
  }
}
