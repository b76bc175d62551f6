/*
 * Write-only stream that collects every written character in an in-memory CharBuffer, which
 * getBuffer exposes; reads use the base class and throw.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;

public class CharStreamToBuffer extends CharStream {

  private CharBuffer buffer_;

  public CharStreamToBuffer() {

    buffer_ = new CharBuffer();

  }

  public CharBuffer getBuffer() {

    return buffer_;

  }

  @Override
  public void writeChar(char c) {

    this.getBuffer().add(c);

  }

  @Override
  public void writeString(String string) {

    this.writeString(string, 0, Integer.MAX_VALUE);

  }

  @Override
  public void writeString(String string, int offset) {

    this.writeString(string, offset, Integer.MAX_VALUE);

  }

  @Override
  public void writeString(String string, int offset, int length) {

    // Fast path: a string written from offset 0 with a limit covering its whole length is appended
    // in one call. Any other range is written one character at a time through the base writeString
    // and writeChar. The parameter named length acts as the limit.
    if (offset == 0 && length >= string.length()) {
      this.getBuffer().append(string);

    }
    else {
      super.writeString(string, offset, length);

    }

  }

}
