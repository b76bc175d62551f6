package com.sap.xscript.net;

import com.sap.xscript.core.ByteBuffer;

/**
 * Base of the socket classes. In send, limit is an exclusive end index into data.
 */
public abstract class Socket {

    public abstract void close();

    /**
     * Reads up to limit bytes into data; returns false at end of stream.
     */
    public abstract boolean receive(ByteBuffer data, int limit);

    public abstract void send(byte[] data);

    public abstract void send(byte[] data, int offset);

    public abstract void send(byte[] data, int offset, int limit);
}
