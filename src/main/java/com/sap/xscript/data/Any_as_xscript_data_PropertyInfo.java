package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PropertyInfo {

  /**
   * A null value is not an instance of PropertyInfo, so it also throws CastException.
   */
  public static PropertyInfo cast(final Object value)
  {
    final PropertyInfo result;
    if (value instanceof PropertyInfo) {
      result = (PropertyInfo)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PropertyInfo");
    }
    return result;
  }
}
