/*
 * Wraps one long as a data value with value-based comparison, equality and hashing. getLong is the
 * unwrap path that other code uses, and it throws a CastException for anything that is not a
 * LongValue. The nullable helpers convert between this type and a boxed Long, passing null through
 * unchanged.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.NullableLong;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.SchemaFormat;

/**
 * An immutable value of the type <code>Long</code>.
 */
public class LongValue extends DataValue {

  public static int compare(LongValue x, LongValue y) {
    long a = x.getValue();
    long b = y.getValue();
    return a == b ? 0 : a < b ? -1 : 1;
  }

  public static boolean equal(LongValue x, LongValue y) {
    // Two nulls are equal, while one null against a value is not.
    boolean result = true;
    if (x != null && y != null) {
      if (x.getValue() != y.getValue())
        result = false;
    }
    else if ((x == null) != (y == null))
      result = false;
    return result;
  }

  @Override
  public boolean equals(Object value) {
    // The instanceof check runs first, so getLong here never throws, including for null.
    return (value instanceof LongValue && getLong(value) == getValue());
  }

  @Override
  public DataType getDataType() {
    return DataType.forCode(8);
  }

  /**
   * Returns the long contained within the given value.
   */
  public static long getLong(Object value) {
    if (value instanceof LongValue) {
      LongValue longValue = (LongValue)value;
      return longValue.getValue();
    }
    throw CastException.cannotCast(value, "long");
  }

  /**
   * The nested long of the value.
   */
  public long getValue() {
    return value_;
  }

  @Override
  public int hashCode() {
    return PearsonHashing.hashString(toString());
  }

  public static LongValue of(long value) {
    // Each call builds a new instance; no values are cached.
    return create(value);
  }

  public static LongValue ofNullable(Long value) {
    return value == null ? null : create(NullableLong.getValue(value));
  }

  public static Long toNullable(Object value) {
    // A non-null value that is not a LongValue makes getLong throw.
    return value == null ? null : NullableLong.withValue(LongValue.getLong(value));
  }

  @Override
  public String toString() {
    return SchemaFormat.formatLong(getValue());
  }

  private static LongValue create(long value) {
    LongValue x = new LongValue();
    x.value_ = value;
    return x;
  }

  private LongValue() {
  }

  private long value_ = 0;

}
