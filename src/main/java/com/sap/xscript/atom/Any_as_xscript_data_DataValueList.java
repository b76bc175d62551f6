package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.DataValueList;

abstract class Any_as_xscript_data_DataValueList {

  /**
   * A null value is not an instance of DataValueList, so it also throws CastException.
   */
  public static DataValueList cast(final Object value)
  {
    final DataValueList result;
    if (value instanceof DataValueList) {
      result = (DataValueList)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataValueList");
    }
    return result;
  }
}
