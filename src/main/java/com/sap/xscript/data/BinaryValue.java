/*
 * Wraps a byte array as a DataValue of basic type code 2, built only through the private create by
 * way of of or ofNullable. Equality compares contents with BinaryOperator.equal, and ordering uses
 * BinaryFunction.compareTo. The text form is the Base16 rendering of the bytes, which also feeds
 * hashCode and toJSON, so arrays with equal contents hash alike.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Base16Binary;
import com.sap.xscript.core.BinaryFunction;
import com.sap.xscript.core.BinaryOperator;
import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableBinary;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UsageException;

// A wrapper around a sequence of bytes.
public class BinaryValue extends DataValue {

  public static BinaryValue of(final byte[] value)
  {
    // Rejects null with a UsageException that points to ofNullable. Otherwise create stores the
    // array reference it was given.
    if (value == null) {
      throw UsageException.withMessage(
        "Use BinaryValue.ofNullable, not BinaryValue.of, with null values.");
    }
    return create(value);
  }

  public static BinaryValue ofNullable(final byte[] value)
  {
    // Maps null to null. Otherwise NullableBinary.getValue unwraps the argument before create
    // stores it.
    return value == null ? null : create(NullableBinary.getValue(value));
  }

  public static byte[] toNullable(final Object value)
  {
    return value == null ? null : getBinary(value);
  }

  public static byte[] getBinary(final Object value)
  {
    final byte[] result;
    if (value instanceof BinaryValue) {
      final BinaryValue x = (BinaryValue)value;
      result = x.getValue();
    }
    else {
      // Both null and any object that is not a BinaryValue end here, so callers that want null
      // back should use toNullable.
      throw CastException.cannotCast(value, "binary");
    }
    return result;
  }

  public static int compare(
    final BinaryValue x,
    final BinaryValue y)
  {
    return
      BinaryFunction.compareTo(
        x.getValue(),
        y.getValue());
  }

  public static boolean equal(
    final BinaryValue x,
    final BinaryValue y)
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
        BinaryOperator.equal(
          x.getValue(),
          y.getValue());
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
    // Only another BinaryValue with the same bytes is equal, which matches the content-based
    // hashCode.
    return  ((value instanceof BinaryValue) &&
              (BinaryOperator.equal(getBinary(value), getValue())));
  }

  @Override
  public DataType getDataType()
  {
    return DataType.forCode(2);
  }

  public byte[] getValue()
  {
    return
      ((byte[])value_);
  }

  @Override
  public int hashCode()
  {
    // Hashes the Base16 text with PearsonHashing, so two values with equal bytes always produce
    // the same hash.
    return PearsonHashing.hashString(toString());
  }

  @Override
  public String toJSON()
  {
    return StringFunction.toJSON(toString());
  }

  @Override
  public String toString()
  {
    return Base16Binary.format(getValue());
  }

  private BinaryValue()
  {
  }

  private static BinaryValue create(final byte[] value)
  {
    final BinaryValue result = new BinaryValue();
    result.value_ = value;
    return result;
  }

  /**
   * Starts as an empty array, but create always overwrites it with the wrapped value.
   */
  private byte[] value_ = new byte[0];
}
