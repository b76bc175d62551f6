package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.ComplexValueList;

abstract class Any_as_xscript_data_ComplexValueList {

  /**
   * A null value is not an instance of ComplexValueList, so it also throws CastException.
   */
  public static ComplexValueList cast(final Object value)
  {
    final ComplexValueList result;
    if (value instanceof ComplexValueList) {
      result = (ComplexValueList)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ComplexValueList");
    }
    return result;
  }
}
