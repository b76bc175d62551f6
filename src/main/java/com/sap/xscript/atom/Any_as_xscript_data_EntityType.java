package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityType;

abstract class Any_as_xscript_data_EntityType {

  /**
   * A null value is not an instance of EntityType, so it also throws CastException.
   */
  public static EntityType cast(final Object value)
  {
    final EntityType result;
    if (value instanceof EntityType) {
      result = (EntityType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityType");
    }
    return result;
  }
}
