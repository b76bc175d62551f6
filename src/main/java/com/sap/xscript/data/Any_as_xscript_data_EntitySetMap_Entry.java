package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntitySetMap_Entry {

  /**
   * A null value is not an instance of EntitySetMap_Entry, so it also throws CastException.
   */
  public static EntitySetMap_Entry cast(final Object value)
  {
    final EntitySetMap_Entry result;
    if (value instanceof EntitySetMap_Entry) {
      result = (EntitySetMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntitySetMap_Entry");
    }
    return result;
  }
}
