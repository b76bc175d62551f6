package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexValue;

abstract class Any_as_xscript_data_ComplexValue {

  /**
   * A null value is not an instance of ComplexValue, so it also throws CastException.
   */
  public static ComplexValue cast(final Object value)
  {
    final ComplexValue result;
    if (value instanceof ComplexValue) {
      result = (ComplexValue)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ComplexValue");
    }
    return result;
  }
}
