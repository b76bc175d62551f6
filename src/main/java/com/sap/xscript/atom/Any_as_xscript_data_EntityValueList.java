package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.EntityValueList;

abstract class Any_as_xscript_data_EntityValueList {

  /**
   * A null value is not an instance of EntityValueList, so it also throws CastException.
   */
  public static EntityValueList cast(final Object value)
  {
    final EntityValueList result;
    if (value instanceof EntityValueList) {
      result = (EntityValueList)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.EntityValueList");
    }
    return result;
  }
}
