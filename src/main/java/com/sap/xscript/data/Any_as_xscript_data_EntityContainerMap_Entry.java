package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntityContainerMap_Entry {

  /**
   * A null value is not an instance of EntityContainerMap_Entry, so it also throws CastException.
   */
  public static EntityContainerMap_Entry cast(final Object value)
  {
    final EntityContainerMap_Entry result;
    if (value instanceof EntityContainerMap_Entry) {
      result = (EntityContainerMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityContainerMap_Entry");
    }
    return result;
  }
}
