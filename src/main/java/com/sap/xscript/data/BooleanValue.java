/*
 * Wraps a primitive boolean as a DataValue of basic type code 3, created only through the private
 * create. Its text form comes from SchemaFormat.formatBoolean and feeds hashCode through
 * PearsonHashing. equals and equal both compare the wrapped flags directly.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableBoolean;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

// A wrapper around a boolean value.
public class BooleanValue extends DataValue {

  public static BooleanValue of(final boolean value)
  {
    return create(value);
  }

  public static BooleanValue ofNullable(final Boolean value)
  {
    // Maps null to null. Otherwise NullableBoolean.getValue unboxes the argument before it is
    // wrapped.
    return value == null ? null : create(NullableBoolean.getValue(value));
  }

  public static Boolean toNullable(final Object value)
  {
    // A null argument returns null. Any other argument must be a BooleanValue, or getBoolean
    // throws a CastException.
    return value == null ? null : NullableBoolean.withValue(getBoolean(value));
  }

  public static boolean getBoolean(final Object value)
  {
    final boolean result;
    if (value instanceof BooleanValue) {
      final BooleanValue x = (BooleanValue)value;
      result = x.getValue();
    }
    else {
      throw CastException.cannotCast(value, "boolean");
    }
    return result;
  }

  // false sorts before true.
  public static int compare(
    final BooleanValue x,
    final BooleanValue y)
  {
    // Maps false to 0 and true to 1 and subtracts. compare(false, true) is -1, compare(true,
    // false) is 1, and equal flags give 0.
    return
      (x.getValue() ? 1 : 0) - (y.getValue() ? 1 : 0);
  }

  public static boolean equal(
    final BooleanValue x,
    final BooleanValue y)
  {
    // compareNull is true when exactly one side is null, which makes the values unequal. When both
    // are null they count as equal.
    final boolean compareNull = (x == null) != (y == null);
    final boolean result;
    if (compareNull) {
      result = false;
    }
    else if ((x != null) && (y != null)) {
      result =
        (x.getValue() == y.getValue());
    }
    else {
      // Identical null references
      result = true;
    }
    return result;
  }

  @Override
  public boolean equals(final Object value)
  {
    // Only another BooleanValue holding the same flag is equal, which is consistent with a hash
    // taken from the formatted flag.
    return  ((value instanceof BooleanValue) &&
              (getBoolean(value) == getValue()));
  }

  @Override
  public DataType getDataType()
  {
    return DataType.forCode(3);
  }

  public boolean getValue()
  {
    return
      ((boolean)value_);
  }

  @Override
  public int hashCode()
  {
    return PearsonHashing.hashString(toString());
  }

  @Override
  public String toString()
  {
    return SchemaFormat.formatBoolean(getValue());
  }

  private BooleanValue()
  {
  }

  private static BooleanValue create(final boolean value)
  {
    final BooleanValue result = new BooleanValue();
    result.value_ = value;
    return result;
  }

  /**
   * Defaults to false, but create always assigns the requested value.
   */
  private boolean value_ = false;
}
