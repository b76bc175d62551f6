package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.UntypedMap;

abstract class Any_as_xscript_core_UntypedMap {

  /**
   * A null value is not an instance of UntypedMap, so it also throws CastException.
   */
  public static UntypedMap cast(final Object value)
  {
    final UntypedMap result;
    if (value instanceof UntypedMap) {
      result = (UntypedMap)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.core.UntypedMap");
    }
    return result;
  }
}
