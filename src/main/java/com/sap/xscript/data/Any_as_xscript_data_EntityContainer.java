package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntityContainer {

  /**
   * A null value is not an instance of EntityContainer, so it also throws CastException.
   */
  public static EntityContainer cast(final Object value)
  {
    final EntityContainer result;
    if (value instanceof EntityContainer) {
      result = (EntityContainer)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityContainer");
    }
    return result;
  }
}
