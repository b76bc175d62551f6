package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_EntityValueMap_Entry {

  /**
   * A null value is not an instance of EntityValueMap_Entry, so it also throws CastException.
   */
  public static EntityValueMap_Entry cast(final Object value)
  {
    final EntityValueMap_Entry result;
    if (value instanceof EntityValueMap_Entry) {
      result = (EntityValueMap_Entry)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityValueMap_Entry");
    }
    return result;
  }
}
