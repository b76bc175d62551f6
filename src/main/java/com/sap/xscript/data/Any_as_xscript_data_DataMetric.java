package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_DataMetric {

  /**
   * A null value is not an instance of DataMetric, so it also throws CastException.
   */
  public static DataMetric cast(final Object value)
  {
    final DataMetric result;
    if (value instanceof DataMetric) {
      result = (DataMetric)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.DataMetric");
    }
    return result;
  }
}
