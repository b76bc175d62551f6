package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_asNullable_xscript_data_EntityValue {

  /**
   * null passes through as null. Any other value must be a EntityValue or CastException is thrown.
   */
  public static EntityValue cast(final Object value)
  {
    final EntityValue result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof EntityValue) {
      result = (EntityValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityValue");
    }
    return result;
  }
}
