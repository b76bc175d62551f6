/*
 * Wraps a java.net.Socket for sending bytes: open connects and keeps the socket's output stream,
 * the send overloads write to that stream, and close releases both. Each IOException is wrapped in
 * a RuntimeIOException and rethrown as a SocketException whose message names the operation.
 * receive always throws NotImplementedException.
 */
package com.sap.xscript.net;

import com.sap.xscript.core.ByteBuffer;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.IntMath;
import com.sap.xscript.core.NotImplementedException;
import com.sap.xscript.core.RuntimeIOException;

import java.io.IOException;
import java.io.OutputStream;

public class ClientSocket extends Socket {

    private OutputStream my_output;

    private java.net.Socket my_socket;

    @Override
    public void close() {
        // Closing a socket that was never opened, or is already closed, does nothing; the finally
        // block clears both fields even when a close fails.
        if (my_socket != null) {
            try {
                my_output.close();
                my_socket.close();
            } catch (IOException ex) {
                RuntimeException cause = new RuntimeIOException(ex);
                throw SocketException.withCauseAndMessage(cause, "close");
            } finally {
                my_output = null;
                my_socket = null;
            }
        }
    }

    public void open(String host, int port) {
        String endpoint = CharBuffer
                .append3(host, ":", IntFunction.toString(port));
        try {
            my_socket = new java.net.Socket(host, port);
            my_output = my_socket.getOutputStream();
        } catch (IOException ex) {
            RuntimeException cause = new RuntimeIOException(ex);
            // The message carries the host:port endpoint built before connecting.
            throw SocketException.withCauseAndMessage(cause, "open " + endpoint);
        }
    }

    @Override
    public boolean receive(ByteBuffer data, int limit) {
        Ignore.valueOf_any(data);
        Ignore.valueOf_int(limit);
        throw new NotImplementedException();
    }

    @Override
    public void send(byte[] data) {
        int offset = 0;
        int limit = Integer.MAX_VALUE;
        send(data, offset, limit);
    }

    @Override
    public void send(byte[] data, int offset) {
        int limit = Integer.MAX_VALUE;
        send(data, offset, limit);
    }

    @Override
    public void send(byte[] data, int offset, int limit) {
        // limit is an exclusive end index, clamped to the array length and then turned into a byte
        // count: with 10 bytes, offset 3 and the default limit, 7 bytes from index 3 are written,
        // and an offset past the limit gives a count of 0.
        limit = IntMath.min(limit, data.length);
        limit = IntMath.max(0, limit - offset);
        try {
            my_output.write(data, offset, limit);
        } catch (IOException ex) {
            RuntimeException cause = new RuntimeIOException(ex);
            throw SocketException.withCauseAndMessage(cause, "write");
        }
    }
}
