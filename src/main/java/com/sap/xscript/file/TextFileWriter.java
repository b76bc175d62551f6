package com.sap.xscript.file;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.StringFunction;
import com.sap.xscript.core.UTF8;
import com.sap.xscript.data.CharStream;

/**
 * Writes text in UTF-8 encoding to a text file.
 */
public class TextFileWriter extends CharStream {

    /**
     * Characters are collected here and encoded to UTF-8 in batches. Text reaches the file only
     * through forceWrite.
     */
    private CharBuffer my_buffer = new CharBuffer();

    private TextFileWriter() {
    }

    /**
     * @param file File name
     * @return Text writer
     */
    public static TextFileWriter append(String file) {
        return _new1(DataFileWriter.append(file));
    }

    @Override
    public void close() {
        // Pending characters must be encoded before the data writer closes. Otherwise up to 199
        // buffered characters would never reach the file.
        try {
            flush();
        } finally {
            getMy_writer().close();
        }
    }

    @Override
    public void flush() {
        // Buffered characters are handed to the data writer first, so its flush includes them.
        forceWrite(my_buffer);
        getMy_writer().flush();
    }

    /**
     * Writes all characters currently in buffer to data file in binary representation.
     *
     * @param buffer Pending characters
     */
    private void forceWrite(CharBuffer buffer) {
        int n = buffer.getLength();
        if (n != 0) {
            // The whole pending text is encoded at once so that each character is written as one
            // complete UTF-8 sequence.
            String text = buffer.toString();
            byte[] binary = UTF8.toBinary(text);
            // The buffer is cleared before writing, so a later flush does not write the same text
            // again.
            buffer.clear();
            getMy_writer().writeBinary(binary);
        }
    }

    private DataFileWriter getMy_writer() {
        return (DataFileWriter) CheckProperty.isDefined(this, "TextFileWriter.my_writer", my_writer_);
    }

    // *******************************************************************************
    //
    //    INFO
    //

    public long getPosition() {
        // This counts only what has been handed to the data writer. Characters still waiting in
        // my_buffer are not included.
        return getMy_writer().getPosition();
    }

    // *******************************************************************************
    //
    //    WRITE
    //

    /**
     * Writes all characters back in buffer to file if buffer is large enough.
     *
     * @param buffer Pending characters
     */
    private void maybeWrite(CharBuffer buffer) {
        // Text is written out once 200 characters are pending, so a single append may leave up to
        // 199 characters in memory. A trailing high surrogate waits for its low half.
        int n = buffer.getLength();
        if (n >= 200 && !Character.isHighSurrogate(buffer.get(n - 1))) {
            forceWrite(buffer);
        }
    }

    /**
     * @param file File name
     * @return Opened text writer
     */
    public static TextFileWriter open(String file) {
        return TextFileWriter._new1(DataFileWriter.open(file));
    }

    private void setMy_writer(DataFileWriter value) {
        my_writer_ = value;
    }

    /**
     * Sets buffer size.
     *
     * @param size Buffer size (in bytes)
     */
    public TextFileWriter withBufferSize(int size) {
        getMy_writer().withBufferSize(size);
        return this;
    }

    @Override
    public void writeChar(char c) {
        CharBuffer buffer = my_buffer;
        buffer.add(c);
        maybeWrite(buffer);
    }

    /**
     * Writes text to file.
     *
     * @param file Name of file to create or modify
     * @param text Text to write
     */
    public static void writeFile(String file, String text) {
        // The text reaches the file only because close flushes the buffer.
        TextFileWriter output = open(file);
        output.writeString(text);
        output.close();
    }

    /**
     * Writes text line including end-of-line delimiter (&quot;\n&quot;).
     *
     * @param text Text to write
     */
    public void writeLine(String text) {
        writeString(text);
        // The line end is always a single LF, whatever the platform. readLine reads it back
        // without the delimiter.
        writeString("\n");
    }

    /**
     * Writes string to text file.
     *
     * @param text Text to write
     */
    @Override
    public void writeString(String text) {
        writeString(text, 0, Integer.MAX_VALUE);
    }

    /**
     * Writes string to text file, starting at the given position.
     *
     * @param text Text to write
     * @param offset Begin writing at this position
     */
    @Override
    public void writeString(String text, int offset) {
        writeString(text, offset, Integer.MAX_VALUE);
    }

    /**
     * Writes string to file.
     *
     * @param text The text to write
     * @param offset Begin writing at this position (0-based)
     * @param length Maximum number of characters to write
     */
    @Override
    public void writeString(String text, int offset, int length) {
        CharBuffer buffer = my_buffer;
        // Writing the whole string is the common case and skips the substring step.
        if (offset == 0 && length == Integer.MAX_VALUE) {
            buffer.append(text);
        } else {
            String input = text;
            int derived_length = IntMath.min(length, input.length() - offset);
            if (offset != 0 || derived_length != input.length()) {
                input = StringFunction.substring(input, offset, offset + derived_length);
            }

            buffer.append(input);
        }

        maybeWrite(buffer);
    }

    /**
     * Initializes class instance.
     *
     * @param writer File writer to write binary data into
     */
    private static TextFileWriter _new1(DataFileWriter writer) {
        TextFileWriter result = new TextFileWriter();
        result.setMy_writer(writer);
        return result;
    }

    // *******************************************************************************
    //
    //    UNSORTED
    //

    private DataFileWriter my_writer_;

}
