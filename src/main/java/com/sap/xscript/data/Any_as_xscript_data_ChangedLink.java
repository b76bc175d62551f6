package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ChangedLink {

  /**
   * A null value is not an instance of ChangedLink, so it also throws CastException.
   */
  public static ChangedLink cast(final Object value)
  {
    final ChangedLink result;
    if (value instanceof ChangedLink) {
      result = (ChangedLink)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ChangedLink");
    }
    return result;
  }
}
