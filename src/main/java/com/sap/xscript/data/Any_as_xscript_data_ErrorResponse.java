package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_ErrorResponse {

  /**
   * A null value is not an instance of ErrorResponse, so it also throws CastException.
   */
  public static ErrorResponse cast(final Object value)
  {
    final ErrorResponse result;
    if (value instanceof ErrorResponse) {
      result = (ErrorResponse)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.ErrorResponse");
    }
    return result;
  }
}
