package com.sap.xscript.atom;

import com.sap.xscript.core.CastException;
import com.sap.xscript.data.StreamLink;

abstract class Any_asNullable_xscript_data_StreamLink {

  /**
   * null passes through as null. Any other value must be a StreamLink or CastException is thrown.
   */
  public static StreamLink cast(final Object value)
  {
    final StreamLink result;
    if (value == null) {
      result = null;
    }
    else if (value instanceof StreamLink) {
      result = (StreamLink)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.StreamLink");
    }
    return result;
  }
}
