package com.sap.xscript.data;

import com.sap.xscript.core.RuntimeIOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the characters of a java.io input stream decoded as UTF-8; closing this stream closes the
 * input.
 */
class CharStreamFromInput extends CharStream {

  private final Reader my_reader;

  /**
   * One character given back by undoRead, or -1 when there is none; the JSON and XML readers push
   * back the character that ends a token.
   */
  private int my_undone = -1;

  public CharStreamFromInput(InputStream input) {
    my_reader = new InputStreamReader(input, StandardCharsets.UTF_8);
  }

  @Override
  public void close() {
    try {
      my_reader.close();
    } catch (IOException ex) {
      throw DataStreamException.withCause(new RuntimeIOException(ex));
    }
  }

  /**
   * Returns -1 at the end of the input.
   */
  @Override
  public int readChar() {
    int c = my_undone;
    if (c != -1) {
      my_undone = -1;
      return c;
    }
    try {
      return my_reader.read();
    } catch (IOException ex) {
      throw DataStreamException.withCause(new RuntimeIOException(ex));
    }
  }

  /**
   * Gives c back, so the next readChar returns it again.
   */
  @Override
  public void undoRead(char c) {
    my_undone = c;
  }
}
