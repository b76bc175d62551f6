package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_PropertyInfoMap_Entry {

  /**
   * A null value is not an instance of PropertyInfoMap_Entry, so it also throws CastException.
   */
  public static PropertyInfoMap_Entry cast(final Object value)
  {
    final PropertyInfoMap_Entry result;
    if (value instanceof PropertyInfoMap_Entry) {
      result = (PropertyInfoMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.PropertyInfoMap_Entry");
    }
    return result;
  }
}
