package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityValue;

abstract class Any_as_xscript_data_EntityValue {

  /**
   * A null value is not an instance of EntityValue, so it also throws CastException.
   */
  public static EntityValue cast(final Object value)
  {
    final EntityValue result;
    if (value instanceof EntityValue) {
      result = (EntityValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityValue");
    }
    return result;
  }
}
