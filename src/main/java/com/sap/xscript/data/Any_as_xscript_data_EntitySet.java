package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntitySet {

  /**
   * A null value is not an instance of EntitySet, so it also throws CastException.
   */
  public static EntitySet cast(final Object value)
  {
    final EntitySet result;
    if (value instanceof EntitySet) {
      result = (EntitySet)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntitySet");
    }
    return result;
  }
}
