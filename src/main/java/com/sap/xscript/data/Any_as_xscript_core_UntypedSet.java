package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.UntypedSet;

abstract class Any_as_xscript_core_UntypedSet {

  /**
   * A null value is not an instance of UntypedSet, so it also throws CastException.
   */
  public static UntypedSet cast(final Object value)
  {
    final UntypedSet result;
    if (value instanceof UntypedSet) {
      result = (UntypedSet)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.core.UntypedSet");
    }
    return result;
  }
}
