/*
 * Abstract character stream whose static factories open streams over a file, an InputStream or a
 * range of a string, and whose bulk operations are built on two per-character hooks. read,
 * readString, readAndClose and copyToFile pull characters through readChar until it returns -1.
 * The write and writeString overloads push characters through writeChar. Both hooks throw by
 * default, so a subclass overrides only the direction it supports. copyToFile closes both the
 * output and this stream even when copying fails.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.StringDefault;
import com.sap.xscript.file.TextFileReader;
import com.sap.xscript.file.TextFileWriter;

import java.io.InputStream;

public abstract class CharStream extends StreamBase {

  public static final CharStream empty = new EmptyCharStream();

  public static CharStream fromFile(String filePath) {
    return TextFileReader.open(filePath);
  }

  public static CharStream fromInput(InputStream input) {
    return new CharStreamFromInput(input);
  }

  public static CharStream fromString(String string) {
    return fromString(string, 0, Integer.MAX_VALUE);
  }

  public static CharStream fromString(String string, int offset) {
    return fromString(string, offset, Integer.MAX_VALUE);
  }

  /**
   * Clamps the requested range to the string. Example: "hello" with offset 2 and the default
   * limit gives min(MAX, 5) - 2 = 3, so the stream covers indices 2 to 4. An offset past the end
   * gives a length of 0, never a negative one.
   */
  public static CharStream fromString(String string, int offset, int limit) {
    int length =
        IntMath.max(0, IntMath.min(limit, string.length()) - offset);
    // The string stream expects an end index, not a count.
    return CharStreamFromString.getInstance(string, offset, offset + length);
  }

  public static CharStream toFile(String filePath) {
    return TextFileWriter.open(filePath);
  }

  /**
   * Appends at most maxCount characters to the buffer and stops early when readChar returns -1.
   * The count is taken as the difference in buffer length, so anything already in the buffer is
   * not counted. A result of 0 means end of stream, or a maxCount of 0 or less.
   */
  public int read(CharBuffer buffer, int maxCount) {
    int startLength = buffer.getLength();
    for (int i = 0; i < maxCount; ++i) {
      int c = this.readChar();
      if ((c == -1)) {
        break;
      }

      buffer.add(((char) c));
    }

    int recentLength = buffer.getLength();
    return (recentLength - startLength);
  }

  public void copyToFile(String filePath) {
    CharStream output = CharStream.toFile(filePath);
    // Copies in chunks of 200 characters. The buffer is cleared after each write so the next write
    // sends only the new chunk. The loop ends when a read adds nothing.
    int r = 200;
    CharBuffer buffer = new CharBuffer(r);
    try {
      while (this.read(buffer, r) != 0) {
        output.write(buffer);
        buffer.clear();
      }
    } finally {
      // The nested finally closes this stream even if closing the output throws.
      try {
        output.close();
      } finally {
        this.close();
      }
    }
  }

  @Override
  public DataType getDataType() {
    return DataType.forCode(20);
  }

  /**
   * readString gives null when nothing was read, so this maps that case to an empty string.
   */
  public String readAndClose() {
    String result = this.readString();
    this.close();
    return StringDefault.emptyIfNull(result);
  }

  /**
   * @note Returns -1 if end of stream is reached.
   */
  public int readChar() {
    // Readable subclasses override this; the base class only supports writing.
    throw DataStreamException.withMessage("Stream is write-only.");
  }

  public String readString() {
    return this.readString(Integer.MAX_VALUE);
  }

  /**
   * Initial capacity is capped at 100, so a large maxCount such as Integer.MAX_VALUE does not
   * allocate that much up front. An empty result is returned as null, not as an empty string.
   */
  public String readString(int maxCount) {
    CharBuffer buffer = new CharBuffer(IntMath.min(100, maxCount));
    Ignore.valueOf_int(this.read(buffer, maxCount));
    String result = buffer.toString();
    if (result.length() == 0) {
      result = null;
    }

    return result;
  }

  @Override
  public String toString() {
    return "{\"@type\":\"CharStream\"}";
  }

  /**
   * The default has no push-back; subclasses that can step back override it.
   */
  public void undoRead(char c) {
    Ignore.valueOf_char(c);
    throw DataStreamException.withMessage("Undo not supported.");
  }

  public void write(CharBuffer buffer) {
    this.write(buffer, 0, Integer.MAX_VALUE);
  }

  public void write(CharBuffer buffer, int offset) {
    this.write(buffer, offset, Integer.MAX_VALUE);
  }

  /**
   * Same clamping as fromString. Example: a 10-character buffer with offset 3 and the default
   * limit writes indices 3 to 9, which is 7 characters.
   */
  public void write(CharBuffer buffer, int offset, int limit) {
    int length = IntMath.max(0, IntMath.min(limit, buffer.getLength()) - offset);
    for (int i = offset; i < offset + length; ++i) {
      this.writeChar(buffer.get(i));
    }
  }

  /**
   * Every write and writeString overload in this class ends here one character at a time, so a
   * writable subclass must override at least this.
   */
  public void writeChar(char c) {
    Ignore.valueOf_char(c);
    throw DataStreamException.withMessage("Stream is read-only.");
  }

  public void writeString(String string) {
    this.writeString(string, 0, Integer.MAX_VALUE);
  }

  public void writeString(String string, int offset) {
    this.writeString(string, offset, Integer.MAX_VALUE);
  }

  /**
   * Uses the same clamping as write. Example: "abc" with offset 1 writes 'b' then 'c'. An offset
   * at or past the end writes nothing.
   */
  public void writeString(String string, int offset, int limit) {
    int length =
        IntMath.max(0, IntMath.min(limit, string.length()) - offset);
    for (int i = offset; i < offset + length; ++i) {
      this.writeChar(string.charAt(i));
    }
  }
}
