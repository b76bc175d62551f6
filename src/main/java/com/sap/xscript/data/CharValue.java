/*
 * Wraps a single char as a data value. Static helpers give null-aware ordering and equality and
 * convert to and from a nullable Character. Hashing goes through the string form, which keeps it
 * consistent with equals.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CastException;
import com.sap.xscript.core.CharFunction;
import com.sap.xscript.core.NullableChar;
import com.sap.xscript.core.PearsonHashing;

public class CharValue extends DataValue {

  private char value_;

  /**
   * Null sorts before non-null. Example: a null and b set gives 0 - 1 = -1; both null gives 0.
   * Otherwise the result follows the char code.
   */
  public static int compare(CharValue a, CharValue b) {

    int r = 0;

    if (a == null || b == null) {
      r = (a == null ? 0 : 1) - (b == null ? 0 : 1);
    }
    else {
      char x = a.getValue();
      char y = b.getValue();

      if (x != y) {
        r = x < y ? -1 : 1;
      }
    }

    return r;
  }

  /**
   * Two nulls count as equal; exactly one null does not.
   */
  public static boolean equal(CharValue a, CharValue b) {

    boolean e = true;

    if (a == null || b == null) {
      e = (a == null ? 0 : 1) == (b == null ? 0 : 1);
    }
    else {
      e = a.getValue() == b.getValue();
    }

    return e;
  }

  /**
   * Anything that is not a CharValue, null included, raises CastException.
   */
  public static char getChar(Object any) {

    if (!(any instanceof CharValue)) {
      throw CastException.cannotCast(any, "char");
    }
    return ((CharValue) any).getValue();

  }

  public static CharValue of(char value) {

    return _new1(value);

  }

  public static CharValue ofNullable(Character value) {

    return (value == null ? null : _new1(NullableChar.getValue(value)));

  }

  /**
   * Null maps to null; a non-null value that is not a CharValue throws through getChar.
   */
  public static Character toNullable(Object any) {

    return (any == null ? null : NullableChar.withValue(getChar(any)));

  }

  private CharValue() {

    value_ = '\0';

  }

  @Override
  public boolean equals(Object other) {
    boolean result = false;

    if ((other instanceof CharValue)) {
      result = getChar(other) == this.getValue();
    }

    return result;
  }

  @Override
  public DataType getDataType() {

    return DataType.forCode(4);

  }

  public char getValue() {

    return value_;

  }

  /**
   * Equal chars give equal strings, so values that are equal also hash alike.
   */
  @Override
  public int hashCode() {
    return PearsonHashing.hashString(this.toString());
  }

  @Override
  public String toString() {

    return CharFunction.toString(this.getValue());

  }

  private static CharValue _new1(char value) {

    CharValue object = new CharValue();
    object.value_ = value;
    return object;

  }

}
