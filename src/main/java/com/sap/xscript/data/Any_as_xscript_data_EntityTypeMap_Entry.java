package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntityTypeMap_Entry {

  /**
   * A null value is not an instance of EntityTypeMap_Entry, so it also throws CastException.
   */
  public static EntityTypeMap_Entry cast(final Object value)
  {
    final EntityTypeMap_Entry result;
    if (value instanceof EntityTypeMap_Entry) {
      result = (EntityTypeMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityTypeMap_Entry");
    }
    return result;
  }
}
