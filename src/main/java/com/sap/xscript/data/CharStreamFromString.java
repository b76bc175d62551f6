/*
 * Reads characters from a string, moving a cursor from a start offset up to an exclusive end
 * index; undoRead moves the cursor back one place.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Ignore;

class CharStreamFromString extends CharStream {

  private String my_string;

  private int my_offset;

  /**
   * This is an exclusive end index, not a count, because readChar stops once the cursor reaches
   * it.
   */
  private int my_length;

  public static CharStreamFromString getInstance(
      String string,
      int offset,
      int length) {

    return _new1(string, offset, length);

  }

  private CharStreamFromString() {

    my_string = "";
    my_offset = 0;
    my_length = 0;

  }

  @Override
  public int readChar() {

    int c = -1;
    if ((my_offset < my_length)) {
      c = my_string.charAt((my_offset++));

    }
    return c;

  }

  @Override
  public void undoRead(char c) {

    Ignore.valueOf_char(c);
    // The character passed in is ignored; only the cursor moves, and it never goes below 0.
    my_offset = (my_offset == 0 ? 0 : (my_offset - 1));

  }

  private static CharStreamFromString _new1(
    String string,
    int offset,
    int length) {

    CharStreamFromString object = new CharStreamFromString();
    object.my_string = string;
    object.my_offset = offset;
    object.my_length = length;
    return object;

  }

}
