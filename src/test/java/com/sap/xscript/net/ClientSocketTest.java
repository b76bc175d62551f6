/*
 * Tests ClientSocket against a real listening socket on the loopback address. Each test binds a
 * ServerSocket to port 0, so the system picks a free port, and reads it back with getLocalPort.
 * The test connects the client, sends bytes, closes, and then compares what the accepting side
 * read until end of stream. A ten-second accept timeout makes a missing connection fail the test
 * instead of hanging it.
 */
package com.sap.xscript.net;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ClientSocketTest {
    /**
     * Accepts one connection and reads until the client closes it. The result is returned only
     * after end of stream, so the client must call close before this can return.
     */
    private static byte[] readAll(ServerSocket server) throws Exception {
        try (java.net.Socket peer = server.accept(); InputStream in = peer.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void sendsBytesToPeer() throws Exception {
        // A backlog of 1 is enough because each test makes only one connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            // The peer reads while the client sends, so a large send cannot fill the socket buffers.
            FutureTask<byte[]> received = new FutureTask<>(() -> readAll(server));
            new Thread(received).start();
            ClientSocket socket = new ClientSocket();
            socket.open("127.0.0.1", server.getLocalPort());
            byte[] data = new byte[100000];
            for (int i = 0; i < data.length; ++i) {
                // The cast wraps every 256 values, so the bytes repeat 0..255 and an offset error
                // would show as a mismatch.
                data[i] = (byte) i;
            }
            socket.send(data);
            socket.close();
            // The get call waits only after close, because the reader sees end of stream only
            // then.
            assertArrayEquals(data, received.get(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void rangesAndFailures() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            server.setSoTimeout(10000);
            ClientSocket socket = new ClientSocket();
            socket.open("127.0.0.1", server.getLocalPort());
            // The third argument is an end index, clamped to the array.
            socket.send(new byte[] {0, 1, 2, 3, 4, 5}, 1, 3);
            // The two-argument form sends from the start index to the end, here only byte 8.
            socket.send(new byte[] {6, 7, 8}, 2);
            socket.send(new byte[] {9}, 0, 99);
            socket.close();
            // A second close must not throw.
            socket.close();
            // Reading after close still works because the connection waits in the backlog with its
            // data buffered: {1,2} from the first send, {8} and {9}.
            assertArrayEquals(new byte[] {1, 2, 8, 9}, readAll(server));
        }
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Closing this server leaves a port with no listener, so connecting to it is refused.
            port = closed.getLocalPort();
        }
        // SocketException is unqualified and not imported, so it resolves to this package's type,
        // not java.net's.
        assertThrows(SocketException.class, () -> new ClientSocket().open("127.0.0.1", port));
    }
}
