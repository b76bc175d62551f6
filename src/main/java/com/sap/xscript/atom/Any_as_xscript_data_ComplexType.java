package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexType;

abstract class Any_as_xscript_data_ComplexType {

  /**
   * A null value is not an instance of ComplexType, so it also throws CastException.
   */
  public static ComplexType cast(final Object value)
  {
    final ComplexType result;
    if (value instanceof ComplexType) {
      result = (ComplexType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ComplexType");
    }
    return result;
  }
}
