package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_Parameter {

  /**
   * A null value is not an instance of Parameter, so it also throws CastException.
   */
  public static Parameter cast(final Object value)
  {
    final Parameter result;
    if (value instanceof Parameter) {
      result = (Parameter)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.Parameter");
    }
    return result;
  }
}
