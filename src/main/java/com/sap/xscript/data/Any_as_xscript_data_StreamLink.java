/*
 * Narrows any object to StreamLink: the same reference comes back when it is one, otherwise a
 * CastException is thrown, and null throws too.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_StreamLink {

  public static StreamLink cast(final Object value)
  {
    final StreamLink result;
    if (value instanceof StreamLink) {
      result = (StreamLink)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.StreamLink");
    }
    return result;
  }
}
