package com.sap.xscript.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * TCP client connection that DebugConsole sends its lines to. send writes one line and ends it
 * with '\n'; a failed send closes the connection and later sends are dropped. Other I/O failures
 * throw RuntimeIOException.
 */
class DebugSocket
{
    private final Socket socket;
    private final OutputStream output;

    private DebugSocket(Socket socket) throws IOException
    {
        this.socket = socket;
        this.output = socket.getOutputStream();
    }

    static DebugSocket open(String host, int port)
    {
        try
        {
            return new DebugSocket(new Socket(host, port));
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
    }

    void close()
    {
        try
        {
            socket.close();
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
    }

    void send(byte[] data)
    {
        try
        {
            output.write(data);
            output.write('\n');
            output.flush();
        }
        catch( IOException ex )
        {
            try
            {
                socket.close();
            }
            catch( IOException ignored )
            {
            }
        }
    }
}
