package com.sap.xscript.file;

import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.CheckProperty;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.data.CharStream;
import com.sap.xscript.data.StringList;

/**
 * Reads text from a file in UTF-8 encoding.
 */
public class TextFileReader extends CharStream {

    /**
     * Kept only for the file name shown in error messages.
     */
    private String my_file = "";

    /**
     * A character given back by undoRead, or the low surrogate of a 4-byte sequence; -1 when none.
     */
    private int my_undone = -1;

    // *******************************************************************************
    //
    //    CLASS:    TextFileReader
    //
    // *******************************************************************************
    // *******************************************************************************
    //
    //    CONSTRUCTORS
    //
    // *******************************************************************************

    private TextFileReader() {
    }

    /**
     * Throws "bad UTF-8" error.
     */
    private void badUTF8() {
        throw FileException.withMessage("Invalid UTF-8 encoding in text file (" + my_file + ").");
    }

    // *******************************************************************************
    //
    //    IMPLEMENT: CharStream
    //
    // *******************************************************************************
    // *******************************************************************************
    //
    //    CONTROL
    //

    @Override
    public void close() {
        getMy_reader().close();
    }

    private DataFileReader getMy_reader() {
        return (DataFileReader) CheckProperty.isDefined(this, "TextFileReader.my_reader", my_reader_);
    }

    // *******************************************************************************
    //
    //    INFO
    //

    public long getPosition() {
        // This is the position of the underlying DataFileReader, not a count of characters read.
        return getMy_reader().getPosition();
    }

    /**
     * @param file File name
     * @return Open text reader
     */
    public static TextFileReader open(String file) {
        return TextFileReader._new1(file, DataFileReader.open(file));
    }

    // *******************************************************************************
    //
    //    READ
    //

    @Override
    public int readChar() {
        // Decodes one UTF-8 sequence and returns -1 at end of file. The lead byte's high nibble
        // selects the length: 12 or 13 means two bytes, 14 means three. Each following byte must
        // have the form 10xxxxxx, so divided by 0x40 it must equal 2.
        int undone = my_undone;
        if (undone != -1) {
            my_undone = -1;
            return undone;
        }
        DataFileReader reader = getMy_reader();
        int c0 = reader.readByte();
        int result;
        if (c0 == -1) {
            result = -1;
        } else if (c0 < 128) {
            result = c0;
        } else {
            int i = c0 / 0x10;
            if (i >= 12 && i <= 13) {
                // 0x80 <= c < 0x800
                int c1 = reader.readByte();
                if (c1 == -1) {
                    badUTF8();
                }
                if (c1 / 0x40 != 2) {
                    badUTF8();
                }
                // Example: C3 A9 gives 3 * 0x40 + 0x29 = 233 (U+00E9).
                result = (c0 & 0x1f) * 0x40 +
                        (c1 & 0x3f);
            } else if (i == 14) {
                // 0x800 <= c < 0x10000
                int c1 = reader.readByte();
                int c2 = reader.readByte();
                if (c1 == -1 || c2 == -1) {
                    badUTF8();
                }
                if (c1 / 0x40 != 2 || c2 / 0x40 != 2) {
                    badUTF8();
                }
                // Example: E2 82 AC gives 2 * 0x1000 + 2 * 0x40 + 0x2C = 8364 (U+20AC).
                result = (c0 & 0xf) * 0x40 * 0x40 +
                        (c1 & 0x3f) * 0x40 +
                        (c2 & 0x3f);
            } else {
                // 0x10000 <= c < 0x200000
                int c1 = reader.readByte();
                int c2 = reader.readByte();
                int c3 = reader.readByte();
                if (c1 == -1 || c2 == -1 || c3 == -1) {
                    badUTF8();
                }
                if (c1 / 0x40 != 2 || c2 / 0x40 != 2 || c3 / 0x40 != 2) {
                    badUTF8();
                }
                int code = (c0 & 0x7) * 0x40 * 0x40 * 0x40 +
                        (c1 & 0x3f) * 0x40 * 0x40 +
                        (c2 & 0x3f) * 0x40 +
                        (c3 & 0x3f);
                // A char holds one UTF-16 unit: the high surrogate now, the low one next.
                my_undone = Character.lowSurrogate(code);
                result = Character.highSurrogate(code);
            }
        }

        return result;
    }

    /**
     * @param file Name of file to read from
     * @return Contents of file
     */
    public static String readFile(String file) {
        // The name is resolved before opening, so error messages and the opened file refer to the
        // full path.
        String new_file = FileSystem.resolveName(file);
        TextFileReader reader = open(new_file);
        CharBuffer result = new CharBuffer();
        try {
            while (true) {
                int c = reader.readChar();
                if (c == -1) {
                    break;
                }
                result.add((char) c);
            }
        } finally {
            reader.close();
        }
        return result.toString();
    }

    /**
     * Reads text line.
     *
     * @return Read line, or &quot;null&quot; if end of file is reached
     */
    public String readLine() {
        CharBuffer result = new CharBuffer();
        String return_value;
        while (true) {
            int c = readChar();
            // Only control characters need special handling. Control characters other than LF and
            // CR are kept in the line.
            if (c < ' ') {
                if (c == -1) {
                    // A last line without a newline is still returned. Null is returned only when
                    // nothing was read, so a file ending in a newline gives no extra empty line.
                    return_value = result.getLength() == 0 ? (String) null : result.toString();
                    break;
                }
                if (c == '\n') {
                    return_value = result.toString();
                    break;
                }
                // A CR is dropped wherever it appears, not only before LF, so both CRLF and LF
                // files give the same lines.
                if (c == '\r') {
                    // Just ignore any carriage return
                    continue;
                }
            }
            result.add((char) c);
        }

        return return_value;
    }

    /**
     * @param file File to read from
     * @return List of lines read. Note that end-of-line markers are removed.
     * A text that ends with EOL will not result in an extra empty line at
     * the end of the list.
     */
    public static StringList readLines(String file) {
        StringList result = new StringList();
        TextFileReader input = open(file);
        try {
            while (true) {
                String line = input.readLine();
                if (line == null) {
                    break;
                }
                result.add(line);
            }
        } finally {
            input.close();
        }
        return result;
    }

    // Reads a number of characters
    @Override
    public String readString(int count) {
        // A count below 1 is rejected. This keeps null reserved to mean end of file.
        if (count < 1) {
            throw FileException.withMessage("Bad read length (" + IntFunction.toString(count) + ")");
        }

        CharBuffer result = new CharBuffer(IntMath.min(100, count));
        for (int i = 0; i < count; ++i) {
            int c = readChar();
            if (c == -1) {
                // Null is returned only if end of file is hit before any character. Otherwise a
                // shorter string is returned.
                if (i == 0) {
                    return (String) null;
                }
                break;
            }
            result.add((char) c);
        }

        return result.toString();
    }

    /**
     * Gives c back, so the next readChar returns it again; the JSON and XML readers push back the
     * character that ends a token.
     */
    @Override
    public void undoRead(char c) {
        my_undone = c;
    }

    private void setMy_reader(DataFileReader value) {
        my_reader_ = value;
    }

    /**
     * Sets buffer size.
     *
     * @param size Buffer size (in bytes)
     */
    public TextFileReader withBufferSize(int size) {
        getMy_reader().withBufferSize(size);
        return this;
    }

    /**
     * Creates new instance.
     *
     * @param file file
     * @param reader Data file reader to read bytes from
     */
    private static TextFileReader _new1(String file, DataFileReader reader) {
        TextFileReader result = new TextFileReader();
        result.my_file = file;
        result.setMy_reader(reader);
        return result;
    }

    // *******************************************************************************
    //
    //    UNSORTED
    //

    private DataFileReader my_reader_;

}
