package com.sap.xscript.file;

import com.sap.xscript.core.ByteBuffer;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.NullableObject;
import com.sap.xscript.core.RuntimeIOException;
import com.sap.xscript.data.ByteStream;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes binary data to a file.
 */
@SuppressWarnings("all")
public class DataFileWriter extends ByteStream {
    private OutputStream output;

    private ByteBuffer my_buffer;

    /**
     * 0 means unset; initBuffer replaces it with 4096.
     */
    private int my_size = 0;

    private long my_position = 0;

    private DataFileWriter() {
        super();
    }

    /**
     * Opens given file for "append" writing. If the file does not exist, it wll be created. If the file exists, then the
     * data will be written to the end of the file, in contrast to the @DataFileWriter.open method.
     */
    public static DataFileWriter append(String file) {
        String resolvedFile = FileSystem.resolveName(file);
        Ignore.valueOf_string(resolvedFile);
        try {
            DataFileWriter writer = new DataFileWriter();
            // Passing true to FileOutputStream appends rather than truncates.
            writer.output = new BufferedOutputStream(new FileOutputStream(resolvedFile, true));
            return writer;
        } catch (IOException ex) {
            throw FileException.withCause(new RuntimeIOException(ex));
        }
    }

    /**
     * Flushes remaining data and closes the stream.
     */
    @Override
    public void close() {
        try {
            flush();
        } finally {
            try {
                output.close();
            } catch (IOException ex) {
                throw FileException.withCause(new RuntimeIOException(ex));
            }
        }
    }

    /**
     * Ensures that all buffered data has been written.
     */
    @Override
    public void flush() {
        flushBuffer();
    }

    private void flushBuffer() {
        // getBuffer creates the buffer if it does not exist yet, so flushing before any write is
        // allowed.
        ByteBuffer buffer = getBuffer();
        int length = buffer.getLength();
        if (length != 0) {
            try {
                output.write(buffer.toBinary(), 0, length);
                // The underlying stream is flushed as well, so data does not stay in the
                // BufferedOutputStream.
                output.flush();
                // The buffer is cleared only after a successful write; on failure the bytes stay
                // buffered.
                buffer.clear();
            } catch (IOException ex) {
                throw FileException.withCause(new RuntimeIOException(ex));
            }
        }
    }

    private ByteBuffer getBuffer() {
        initBuffer();
        return (ByteBuffer) NullableObject.getValue(my_buffer);
    }

    /**
     * Gets the current position within the stream.
     */
    public long getPosition() {
        return my_position;
    }

    private void initBuffer() {
        // The buffer is made lazily, which is what lets withBufferSize work before the first
        // write.
        if (my_buffer == null) {
            if (my_size == 0) {
                my_size = 4096;
            }
            my_buffer = new ByteBuffer(my_size);
        }
    }

    /**
     * Opens given file for "write". If the file does not exist, it wll be created. If the file exists, then it will be
     * replaced by the current data.
     */
    public static DataFileWriter open(String file) {
        String resolvedFile = FileSystem.resolveName(file);
        // The existing file is deleted and then opened for append, so writing starts with an empty
        // file.
        if (FileSystem.fileExists(resolvedFile)) {
            FileSystem.deleteFile(resolvedFile);
        }
        // Passes the unresolved name; append resolves it again.
        return append(file);
    }

    /**
     * Specifies the size of the internal write buffer. The default buffer size is 4096 bytes.
     */
    public DataFileWriter withBufferSize(int size) {
        // Once the buffer exists, its size is fixed.
        if (my_buffer != null) {
            throw FileException.withMessage("The buffer size cannot be changed after writing has started.");
        }
        if (size < 1) {
            throw FileException.withMessage(CharBuffer.append2(CharBuffer.append2("Bad buffer size (", IntFunction.toString(size)), ")"));
        }
        my_size = size;
        return this;
    }

    /**
     * Writes binary data to the stream.
     */
    @Override
    public void writeBinary(byte[] buf) {
        writeBinary(buf, 0, Integer.MAX_VALUE);
    }

    /**
     * Writes binary data from `offset` until the end of the array to the stream. Nothing is written if `offset` is
     * not less than the array length.
     */
    @Override
    public void writeBinary(byte[] buf,
                            int offset) {
        writeBinary(buf, offset, Integer.MAX_VALUE);
    }

    /**
     * Writes at most `maxlength` bytes of binary data starting at `offset`.
     */
    @Override
    public void writeBinary(byte[] buf, int offset, int maxlength) {
        // Example: a 10-byte array with offset 4 and maxlength Integer.MAX_VALUE writes 6 bytes.
        // An offset past the end gives a negative length, so nothing is written.
        int useLength = IntMath.min(maxlength, buf.length - offset);
        ByteBuffer buf2 = getBuffer();
        int len = buf2.getLength();
        // Read after getBuffer, which sets the default size if none was set.
        int max = this.my_size;
        for (int i = offset; i < offset + useLength; i++) {
            buf2.add(buf[i]);
            len++;
            // The buffer is flushed as soon as it fills, so it never holds more than my_size
            // bytes.
            if (len == max) {
                flushBuffer();
                len = 0;
            }
        }
        // A negative length must not move the position back.
        my_position += useLength > 0 ? useLength : 0;
    }

    /**
     * Writes a byte to the stream.
     */
    @Override
    public void writeByte(byte data) {
        initBuffer();
        ByteBuffer buf = getBuffer();
        buf.add(data);
        // The buffer is flushed once it is full, the same rule that writeBinary follows.
        if (buf.getLength() == my_size) {
            flushBuffer();
        }
        my_position++;
    }

    /**
     * Writes the data to a file.
     */
    public static void writeFile(String file, byte[] data) {
        DataFileWriter writer = open(file);
        writer.writeBinary(data);
        // close also flushes, so all buffered bytes reach the file.
        writer.close();
    }
}
