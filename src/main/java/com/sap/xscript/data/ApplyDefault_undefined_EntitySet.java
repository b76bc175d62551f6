/*
 * Replaces a null EntitySet with EntitySet.undefined and passes any non-null value through
 * unchanged.
 */
package com.sap.xscript.data;

abstract class ApplyDefault_undefined_EntitySet {

  public static EntitySet ifNull(final EntitySet value)
  {
    return ((value == null) ? (EntitySet.undefined) : (value));
  }
}
