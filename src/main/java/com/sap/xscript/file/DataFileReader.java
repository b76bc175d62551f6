package com.sap.xscript.file;

import com.sap.xscript.core.ByteBuffer;
import com.sap.xscript.core.ByteFunction;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.RuntimeIOException;
import com.sap.xscript.data.ByteStream;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads binary data from a file.
 */
@SuppressWarnings("all")
public class DataFileReader extends ByteStream {
    private InputStream input;

    private ByteBuffer my_buffer;

    /**
     * Number of valid bytes in my_buffer; the array behind it may be larger.
     */
    private int my_length = 0;

    private int my_offset = 0;

    private int my_size = 0;

    /**
     * Counts bytes handed to the caller, not bytes read from the file.
     */
    private long my_position = 0;

    private DataFileReader() {
        super();
    }

    /**
     * Closes the stream.
     */
    @Override
    public void close() {
        try {
            input.close();
        } catch (IOException ex) {
            throw FileException.withCause(new RuntimeIOException(ex));
        }
    }

    /**
     * Gets the current position within the stream.
     */
    public long getPosition() {
        return my_position;
    }

    /**
     * Opens the named file for reading. The open operation may fail for various reasons, for example if the file does
     * not exist.
     */
    public static DataFileReader open(String file) {
        String resolvedFile = FileSystem.resolveName(file);
        // The resolved name is checked here, before the file is opened.
        Ignore.valueOf_string(resolvedFile);
        try {
            DataFileReader reader = new DataFileReader();
            reader.input = new BufferedInputStream(new FileInputStream(resolvedFile));
            return reader;
        } catch (IOException ex) {
            throw FileException.withCause(new RuntimeIOException(ex));
        }
    }

    /**
     * Reads data from the file and returns an array of data with the requested size. If less than the requested number
     * of bytes are available in the file, the result array is shorter. `null` is returned if no more data is available
     * in the file. A requested size less than 1 causes an exception.
     */
    @Override
    public byte[] readBinary(int size) {
        // A size below 1 would make a null result ambiguous, so it is rejected.
        if (size < 1) {
            throw FileException.withMessage(CharBuffer.append2(CharBuffer.append2("Bad read length (", IntFunction.toString(size)), ")"));
        }
        ByteBuffer bytes = new ByteBuffer(IntMath.min(100, size));
        int count = 0;
        while (count < size) {
            int b = readByte();
            if (b != -1) {
                bytes.add((byte) b);
                count++;
            } else if (count == 0) {
                return null;
            } else {
                break;
            }
        }
        return bytes.toBinary();
    }

    /**
     * Reads the next byte in the stream. Returns `-1` if there is no more data in the stream.
     */
    @Override
    public int readByte() {
        int value;
        // Loops so that one refill is followed by another try at the buffer.
        for (; ; ) {
            int offset = my_offset;
            if (offset < my_length) {
                byte b = my_buffer.get(offset);
                my_offset = offset + 1;
                my_position++;
                value = ByteFunction.toUnsigned(b);
                break;
            }
            // readMore returns false only at the end of the input.
            if (!readMore()) {
                value = -1;
                break;
            }
        }
        return value;
    }

    /**
     * Reads the contents of a file and returns it as an array of binary data.
     */
    public static byte[] readFile(String file) {
        String resolvedFile = FileSystem.resolveName(file);
        // The name is resolved again inside open.
        DataFileReader reader = open(resolvedFile);
        ByteBuffer bytes = new ByteBuffer();
        try {
            for (; ; ) {
                int b = reader.readByte();
                if (b == -1) {
                    break;
                }
                bytes.add((byte) b);
            }
        } finally {
            reader.close();
        }
        return bytes.toBinary();
    }

    private boolean readMore() {
        boolean hasData = false;
        // The buffer size is set lazily, so withBufferSize can still change it until the first
        // read.
        if (my_size == 0) {
            my_size = 4096;
        }
        try {
            byte[] bytes = new byte[my_size];
            int count = input.read(bytes, 0, my_size);
            // InputStream.read returns -1 at the end of the stream; it is treated as no data.
            if (count < 0) {
                count = 0;
            }
            if (count == 0) {
                my_buffer = new ByteBuffer(0);
                my_length = 0;
                my_offset = 0;
            } else {
                // The whole array is wrapped; my_length bounds the valid part.
                my_buffer = ByteBuffer.withArray(bytes);
                my_length = count;
                my_offset = 0;
                hasData = true;
            }
        } catch (IOException ex) {
            throw FileException.withCause(new RuntimeIOException(ex));
        }
        return hasData;
    }

    /**
     * Specifies the size of the internal read buffer. The default buffer size is 4096 bytes.
     */
    public DataFileReader withBufferSize(int size) {
        // my_buffer is null until the first refill, which marks the start of reading.
        if (my_buffer != null) {
            throw FileException.withMessage("The buffer size cannot be changed after reading has started.");
        }
        if (size < 1) {
            throw FileException.withMessage(CharBuffer.append2(CharBuffer.append2("Bad buffer size (", IntFunction.toString(size)), ")"));
        }
        my_length = 0;
        my_offset = 0;
        my_size = size;
        return this;
    }
}
