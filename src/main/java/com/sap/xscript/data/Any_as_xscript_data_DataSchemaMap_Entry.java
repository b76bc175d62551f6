package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataSchemaMap_Entry {

  /**
   * A null value is not an instance of DataSchemaMap_Entry, so it also throws CastException.
   */
  public static DataSchemaMap_Entry cast(final Object value)
  {
    final DataSchemaMap_Entry result;
    if (value instanceof DataSchemaMap_Entry) {
      result = (DataSchemaMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataSchemaMap_Entry");
    }
    return result;
  }
}
