/*
 * Casts an object to StructureType. Because instanceof is false for null, a null argument throws
 * the CastException just like a value of the wrong type.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;

abstract class Any_as_xscript_data_StructureType {

  public static StructureType cast(final Object value)
  {
    final StructureType result;
    if (value instanceof StructureType) {
      result = (StructureType)value;
    }
    else {
      throw CastException.cannotCast(
        value, "com.sap.xscript.data.StructureType");
    }
    return result;
  }
}
