/*
 * Tests the static DebugConsole logger, which writes each message as one timestamped line to every
 * active target: an in-memory capture buffer, System.err, an optional file and an optional TCP
 * socket. The targets are opened through static calls and stay open until closed, so each test
 * starts with startCapture and tearDown shuts all of them down. The tests check the line layout
 * (timestamp, padded level, thread name, message), the rendering of causes and stack frames, trace
 * nesting and Logger names. They also check that a failed open or connect is logged as a warning
 * while logging goes on.
 */
package com.sap.xscript.core;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class DebugConsoleTest
{
    /**
     * Thread-name part of every line: a space, the name in brackets and a space; the expected text
     * is built from it because the name depends on the test runner.
     */
    private final String T = " [" + Thread.currentThread().getName() + "] ";

    /**
     * DebugConsole keeps its targets in static state, so each test must release them here or the
     * next test would write into the same buffer, file or socket.
     */
    @After
    public void tearDown()
    {
        DebugConsole.stopCapture();
        DebugConsole.close();
        DebugConsole.disconnect();
    }

    private static String[] captured()
    {
        return DebugConsole.getCaptured().split("\n");
    }

    @Test
    public void logsEveryLevelToConsoleCaptureFileAndSocket() throws Exception
    {
        File file = File.createTempFile("debug", ".log");
        // A line already in the file shows that open replaces the content: the line count checked
        // below equals the number of messages only.
        Files.write(file.toPath(), "old\n".getBytes(StandardCharsets.UTF_8));
        PrintStream err = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Port 0 asks for any free port, bound to loopback with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
        {
            DebugConsole.startCapture();
            DebugConsole.open(file.getPath());
            DebugConsole.connect("127.0.0.1", server.getLocalPort());
            // connect returns once the connection sits in the backlog, so accept can be called
            // after it.
            Socket peer = server.accept();
            BufferedReader fromSocket = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
            // Console output goes to System.err, so swapping the stream lets the test read it back
            // as UTF-8.
            System.setErr(new PrintStream(console, true, "UTF-8"));
            DebugConsole.info("one");
            DebugConsole.warn("two");
            DebugConsole.error("three");
            DebugConsole.debug("four");
            DebugConsole.trace("five");
            // For a dotted logger name only the last segment is printed, joined to the message
            // with " - ".
            Logger.getLogger("a.b.Parser").info("six");
            // Restored before close and disconnect so that anything those calls log stays off the
            // test's console buffer.
            System.setErr(err);
            DebugConsole.close();
            DebugConsole.disconnect();

            // The level is padded to five characters, so "INFO " and "WARN " carry a trailing
            // space while "ERROR", "DEBUG" and "TRACE" fill the field.
            String[] expected = { "INFO " + T + "one", "WARN " + T + "two", "ERROR" + T + "three",
                "DEBUG" + T + "four", "TRACE" + T + "five", "INFO " + T + "Parser - six" };
            String[] lines = captured();
            // \R splits on any line break the platform stream wrote, while the capture buffer uses
            // plain \n.
            String[] onConsole = console.toString("UTF-8").split("\\R");
            List<String> inFile = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            assertEquals(expected.length, lines.length);
            assertEquals(expected.length, onConsole.length);
            assertEquals(expected.length, inFile.size());
            for (int i = 0; i < expected.length; i++)
            {
                // Each line starts with a local timestamp with milliseconds and a numeric offset,
                // for example 2024-01-01T10:00:00.000+0100, then a space.
                assertTrue(lines[i], lines[i].matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}[+-]\\d{4} .*"));
                assertTrue(lines[i], lines[i].endsWith(" " + expected[i]));
                assertEquals(lines[i], onConsole[i]);
                assertEquals(lines[i], inFile.get(i));
                assertEquals(lines[i], fromSocket.readLine());
            }
            // disconnect closed the socket, so the peer reads end of stream and nothing beyond the
            // six lines was sent.
            assertNull(fromSocket.readLine());
            peer.close();

            // append keeps what the file holds.
            DebugConsole.append(file.getPath());
            DebugConsole.info("seven");
            DebugConsole.close();
            inFile = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            assertEquals(expected.length + 1, inFile.size());
            assertTrue(inFile.get(expected.length).endsWith("INFO " + T + "seven"));
        }
        finally
        {
            System.setErr(err);
            file.delete();
        }
    }

    @Test
    public void lineFormatCausesAndLoggerNames()
    {
        DebugConsole.startCapture();
        // The tab comes out as the escape text U+0009, and the CR LF pair becomes a single line
        // break, so "c" starts a line of its own with no timestamp.
        DebugConsole.info("a\tb\r\nc");
        // A cause takes the next line as class name and message; with no third argument no stack
        // frames follow, which is why there are exactly four lines.
        DebugConsole.warn("bad", UsageException.withMessage("why"));
        String[] lines = captured();
        assertEquals(4, lines.length);
        assertTrue(lines[0], lines[0].endsWith("INFO " + T + "aU+0009b"));
        assertEquals("c", lines[1]);
        assertTrue(lines[2], lines[2].endsWith("WARN " + T + "bad"));
        assertEquals("com.sap.xscript.core.UsageException: why", lines[3]);

        DebugConsole.startCapture();
        UsageException deep = UsageException.withMessage("deep");
        deep.setStackTrace(new StackTraceElement[] { new StackTraceElement("p.C", "m", "C.java", 7) });
        // Passing true adds the stack frames, each indented by four spaces in the usual "at
        // class.method(file:line)" form.
        DebugConsole.error("trace", deep, true);
        lines = captured();
        assertEquals("com.sap.xscript.core.UsageException: deep", lines[1]);
        assertEquals("    at p.C.m(C.java:7)", lines[2]);

        DebugConsole.startCapture();
        Logger plain = Logger.getLogger("Plain");
        // When the message starts with "[" it is joined to the logger name by a space instead of "
        // - ".
        plain.warn("[tag] x");
        plain.error("y", UsageException.withMessage("z"));
        // traceIn indents later trace lines by three spaces per open level, and traceOut takes one
        // level off again, so the inner pair sits indented and the outer pair does not.
        DebugConsole.traceIn("outer");
        DebugConsole.traceIn("inner");
        DebugConsole.traceOut("inner");
        DebugConsole.traceOut("outer");
        lines = captured();
        assertEquals("Plain", plain.getName());
        assertTrue(lines[0], lines[0].endsWith("WARN " + T + "Plain [tag] x"));
        assertTrue(lines[1], lines[1].endsWith("ERROR" + T + "Plain - y"));
        assertEquals("com.sap.xscript.core.UsageException: z", lines[2]);
        assertTrue(lines[3], lines[3].endsWith(T + ">> outer"));
        assertTrue(lines[4], lines[4].endsWith(T + "   >> inner"));
        assertTrue(lines[5], lines[5].endsWith(T + "   << inner"));
        assertTrue(lines[6], lines[6].endsWith(T + "<< outer"));

        DebugConsole.stopCapture();
        // Once capture is stopped nothing reaches the buffer, and getCaptured then returns an
        // empty string.
        DebugConsole.info("dropped");
        assertEquals("", DebugConsole.getCaptured());
    }

    @Test
    public void failedOpenAndConnectAreLoggedAndLeaveNoTarget() throws Exception
    {
        // The socket is closed right after its port is read, so nothing listens on that port and
        // connect is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
        {
            port = closed.getLocalPort();
        }
        File dir = Files.createTempDirectory("debug").toFile();
        DebugConsole.startCapture();
        DebugConsole.connect("127.0.0.1", port);
        // The parent directory "missing" does not exist, so opening the file fails.
        DebugConsole.open(new File(dir, "missing/x.log").getPath());
        DebugConsole.info("still logging");
        String[] lines = captured();
        // Each failure is logged as a WARN line, followed by the cause: a RuntimeIOException
        // wrapping the JDK exception.
        assertTrue(lines[0], lines[0].endsWith("WARN " + T + "DebugConsole.connect failed"));
        assertTrue(lines[1], lines[1].startsWith("com.sap.xscript.core.RuntimeIOException: java.net.ConnectException"));
        assertTrue(lines[2], lines[2].endsWith("WARN " + T + "DebugConsole.open failed"));
        assertTrue(lines[3], lines[3].startsWith("com.sap.xscript.core.RuntimeIOException: java.io.FileNotFoundException"));
        assertTrue(lines[4], lines[4].endsWith("INFO " + T + "still logging"));
        // Five lines in all means the failures print no stack frames and the capture target kept
        // working.
        assertEquals(5, lines.length);
        dir.delete();
    }

    @Test
    public void closedListenerDropsTheSocketAndLoggingGoesOn() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")))
        {
            DebugConsole.startCapture();
            DebugConsole.connect("127.0.0.1", server.getLocalPort());
            // The peer closes at once, so writes from DebugConsole to this socket will start to
            // fail.
            server.accept().close();
            DebugConsole.info("line 0");
            // The pause gives the close time to reach the client side before the next write. Both
            // lines must still be captured, so a broken socket must not stop the other targets.
            Thread.sleep(100);
            DebugConsole.info("line 1");
            // disconnect after the socket has already failed must not throw, and logging goes on
            // afterwards.
            DebugConsole.disconnect();
            DebugConsole.info("after");
        }
        String[] lines = captured();
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].endsWith(T + "line 0"));
        assertTrue(lines[1], lines[1].endsWith(T + "line 1"));
        assertTrue(lines[2], lines[2].endsWith(T + "after"));
    }
}
