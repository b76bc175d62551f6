package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataMetricMap_Entry {

  /**
   * A null value is not an instance of DataMetricMap_Entry, so it also throws CastException.
   */
  public static DataMetricMap_Entry cast(final Object value)
  {
    final DataMetricMap_Entry result;
    if (value instanceof DataMetricMap_Entry) {
      result = (DataMetricMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataMetricMap_Entry");
    }
    return result;
  }
}
