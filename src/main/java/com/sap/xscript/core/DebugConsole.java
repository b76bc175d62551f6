/*
 * Each level method funnels into formatAndLog, which, under the DebugConsole.class lock, builds
 * "time LEVEL [thread] text" lines and feeds them character by character through write and
 * writeChar into one shared line buffer. Each finished line goes through writeLine to an optional
 * capture buffer, standard error, an optional DebugSocket and an optional DebugWriter file. open,
 * append, connect, close and disconnect swap those sinks under the same lock, and a per-thread
 * IntCounter indents traceIn/traceOut nesting.
 */
package com.sap.xscript.core;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

abstract public class DebugConsole
{
    /**
     * Adds the line plus a newline only while startCapture is in effect.
     */
    static private void addCaptured(String text)
    {
        CharBuffer cb = capture;

        if( cb != null )
        {
            cb.append(text);
            cb.add('\n');
        }
    }

    /**
     * Starts the flush thread once, closes any current writer and opens fileName through
     * DebugWriter.append; a failure is logged as a warning and leaves no file writer.
     */
    static public void append(String fileName)
    {
        synchronized( DebugConsole.class )
        {
            DebugConsole_FlushThread.startOnce();

            if( writer != null )
                close();

            try
            {
                writer = DebugWriter.append(fileName);
            }
            catch(RuntimeException ex)
            {
                warn("DebugConsole.append failed", ex);
            }
        }
    }

    /**
     * The field is cleared before closing, so later lines no longer reach the old writer.
     */
    static public void close()
    {
        synchronized( DebugConsole.class )
        {
            final DebugWriter old = writer;

            if( old != null )
            {
                writer = null;
                old.close();
            }
        }
    }

    /**
     * Any existing socket is closed first; a failed DebugSocket.open is logged as a warning and
     * leaves socket null.
     */
    static public void connect(String host, int port)
    {
        synchronized( DebugConsole.class )
        {
            Ignore.valueOf_string(host);
            Ignore.valueOf_int(port);

            if( socket != null )
                disconnect();

            try
            {
                socket = DebugSocket.open(host, port);
            }
            catch(RuntimeException ex)
            {
                warn("DebugConsole.connect failed", ex);
            }
        }
    }

    static public void debug(String text)
    {
        debug(text, null, false);
    }

    static public void debug(String text, RuntimeException cause)
    {
        debug(text, cause, false);
    }

    static public void debug(String text, RuntimeException cause, boolean longStackTrace)
    {
        formatAndLog("DEBUG", text, cause, longStackTrace);
    }

    static public void disconnect()
    {
        synchronized( DebugConsole.class )
        {
            final DebugSocket old = socket;

            if( old != null )
            {
                socket = null;
                old.close();
            }
        }
    }

    /**
     * Throws and catches a StackDumpException only to get the current call stack, logged at TRACE
     * in full.
     */
    static public void dumpStack()
    {
        synchronized( DebugConsole.class )
        {
            try
            {
                throw new StackDumpException();
            }
            catch( RuntimeException ex )
            {
                trace("Stack Dump", ex, true);
            }
        }
    }

    static public void error(String text)
    {
        error(text, null, false);
    }

    static public void error(String text, RuntimeException cause)
    {
        error(text, cause, false);
    }

    static public void error(String text, RuntimeException cause, boolean longStackTrace)
    {
        formatAndLog("ERROR", text, cause, longStackTrace);
    }

    /**
     * Only the file writer is flushed, read into a local without taking the lock.
     */
    static public void flush()
    {
        DebugWriter x = writer;

        if( x != null )
            x.flush();
    }

    static private void formatAndLog(String name, String text, RuntimeException cause)
    {
        formatAndLog(name, text, cause, false);
    }

    /**
     * Level names are padded to five characters. With longStackTrace, the full printStackTrace
     * output is appended with tabs turned into four spaces, since writeChar would otherwise escape
     * each tab; without it, only ObjectFunction.toString(cause) is added. Each embedded newline
     * ends a line in writeChar, so only the first line carries the prefix.
     */
    static private void formatAndLog(String nameIn, String textIn, RuntimeException cause, boolean longStackTrace)
    {
        synchronized(DebugConsole.class)
        {
            final String name = StringFunction.padRight(nameIn, 5);

            String text = textIn;

            if( cause != null )
            {
                if( longStackTrace )
                {
                    StringWriter writer1 = new StringWriter();
                    PrintWriter writer2 = new PrintWriter(writer1);
                    cause.printStackTrace(writer2);
                    writer2.flush();

                    String s = writer1.toString();
                    s = s.replace("\t", "    ");

                    text += "\n" + s;
                }
                else
                    text = CharBuffer.append3(text, "\n", ObjectFunction.toString(cause));
            }

            // Joins the time, padded level, bracketed thread name and text with single spaces; the
            // final newline makes writeChar emit the line.
            write(CharBuffer.append8(timePrefix(), " ", name, " ", threadInfo(), " ", text, "\n"));
        }
    }

    /**
     * Returns all text captured since startCapture, or "" when not capturing.
     */
    static public String getCaptured()
    {
        synchronized( DebugConsole.class )
        {
            final CharBuffer c = capture;
            final String s;

            if( c != null )
                s = c.toString();
            else
                s = "";

            return s;
        }
    }

    /**
     * Lazily stores a new IntCounter in this thread's slot; any other object there raises
     * UndefinedException.
     */
    static private int getIndent()
    {
        Object o = my_indent.get();

        if( o == null )
        {
            o = new IntCounter();
            my_indent.set(o);
        }

        if( !(o instanceof IntCounter) )
            throw new UndefinedException();

        IntCounter i = (IntCounter)o;

        return i.getCount();
    }

    /**
     * One space per indent level; indent 6 gives six spaces.
     */
    static private String getSpaces()
    {
        String s = " ";
        return StringFunction.repeat(s, getIndent());
    }

    static public void info(String text)
    {
        info(text, null, false);
    }

    static public void info(String text, RuntimeException cause)
    {
        info(text, cause, false);
    }

    static public void info(String text, RuntimeException cause, boolean longStackTrace)
    {
        formatAndLog("INFO", text, cause, longStackTrace);
    }

    static private boolean isDuplicated()
    {
        synchronized( DebugConsole.class )
        {
            return capture != null || socket != null || writer != null;
        }
    }

    static public void log(String text)
    {
        log(text, null, false);
    }

    static public void log(String text, RuntimeException cause)
    {
        log(text, cause, false);
    }

    /**
     * log is an alias for the DEBUG level.
     */
    static public void log(String text, RuntimeException cause, boolean longStackTrace)
    {
        debug(text, cause, longStackTrace);
    }

    /**
     * Always true, so writeLine echoes every line to System.err.
     */
    static private boolean mainConsole()
    {
        return true;
    }

    /**
     * Logs with the full stack, flushes the file writer, then ends the process with status 1.
     */
    static public void mainException(RuntimeException cause)
    {
        error("Unhandled Exception", cause, true);
        flush();
        SystemProcess.exit(1);
    }

    /**
     * Same as append except that the file is opened through DebugWriter.open.
     */
    static public void open(String fileName)
    {
        synchronized( DebugConsole.class )
        {
            DebugConsole_FlushThread.startOnce();

            if( writer != null )
                close();

            try
            {
                writer = DebugWriter.open(fileName);
            }
            catch(RuntimeException ex)
            {
                warn("DebugConsole.open failed", ex);
            }
        }
    }

    static private void setIndent(int indent)
    {
        Object o = my_indent.get();

        if( o == null )
        {
            o = new IntCounter();
            my_indent.set(o);
        }

        if( !(o instanceof IntCounter) )
            throw new UndefinedException();

        IntCounter i = (IntCounter)o;

        i.setCount(indent);
    }

    /**
     * Replaces any earlier capture with an empty buffer, discarding its text.
     */
    static public void startCapture()
    {
        synchronized(DebugConsole.class )
        {
            capture = new CharBuffer();
        }
    }

    static public void stopCapture()
    {
        synchronized( DebugConsole.class )
        {
            capture = null;
        }
    }

    static private String threadInfo()
    {
        final String name = CurrentThread.getName();
        return CharBuffer.append3("[", name, "]");
    }

    /**
     * Uses the default time zone; reached only from formatAndLog under the class lock, which
     * matters because SimpleDateFormat is not thread-safe.
     */
    static private String timePrefix()
    {
        final Date now = new Date();
        return DATE_FORMAT.format(now);
    }

    static public void trace(String text)
    {
        trace(text, null, false);
    }

    static public void trace(String text, RuntimeException cause)
    {
        trace(text, cause, false);
    }

    static public void trace(String text, RuntimeException cause, boolean longStackTrace)
    {
        formatAndLog("TRACE", text, cause, longStackTrace);
    }

    /**
     * Flattens the exception text to one trimmed line after the "!!" marker; the full trace
     * follows on later lines.
     */
    static public void traceEx(RuntimeException x)
    {
        synchronized( DebugConsole.class )
        {
            final String space = getSpaces();
            String message = ObjectFunction.toString(x);
            message = StringFunction.replaceAll(message, "\n", " ");
            message = StringFunction.trim(message);
            trace(CharBuffer.append3(space, "!! ", message), x, true);
        }
    }

    /**
     * The spaces are taken before the indent grows by 3, so ">>" sits at the caller's level: from
     * indent 0, traceIn("a") prints ">> a" and a nested traceIn("b") prints "   >> b".
     */
    static public void traceIn(String text)
    {
        synchronized( DebugConsole.class )
        {
            String space = getSpaces();

            setIndent(getIndent() + 3);

            trace(CharBuffer.append3(space, ">> ", text));
        }
    }

    /**
     * The indent shrinks by 3 before the spaces are taken, so "<<" lines up with its ">>": after
     * the calls above, traceOut("b") prints "   << b".
     */
    static public void traceOut(String text)
    {
        synchronized( DebugConsole.class )
        {
            setIndent(getIndent() - 3);

            String space = getSpaces();

            trace(CharBuffer.append3(space, "<< ", text));
        }
    }

    static public void warn(String text)
    {
        warn(text, null, false);
    }

    static public void warn(String text, RuntimeException cause)
    {
        warn(text, cause, false);
    }

    static public void warn(String text, RuntimeException cause, boolean longStackTrace)
    {
        formatAndLog("WARN", text, cause, longStackTrace);
    }

    static private void write(String text)
    {
        int n = text.length();
        for(int i=0; i<n; i++)
        {
            final char c = text.charAt(i);
            writeChar(c);
        }
    }

    /**
     * Drops carriage returns, emits and resets the shared buffer on a newline, keeps printable
     * ASCII 32 to 126, and replaces any other char with CharFunction.unicodePlus text. The buffer
     * has no lock of its own, so this depends on callers holding the class lock.
     */
    static private void writeChar(char c)
    {
        if( c == '\r' )
            return;

        CharBuffer line = buffer;

        if( c == '\n' )
        {
            String s = line.toString();
            writeLine(s);
            line.setLength(0);
        }
        else
        {
            int d = (int)c;

            if( d >= 32 && d < 127 )
                line.add(c);
            else
            {
                final String s = CharFunction.unicodePlus(c);
                line.append(s);
            }
        }
    }

    /**
     * Sends each line to the capture buffer, standard error, the socket (as
     * StringFunction.toBinary bytes) and the file writer, in that order, reading each field into a
     * local once.
     */
    static private void writeLine(String text)
    {
        addCaptured(text);

        if( mainConsole() )
            System.err.println(text);

        final DebugSocket socket = DebugConsole.socket;

        if( socket != null )
        {
            final byte[] data = StringFunction.toBinary(text);
            socket.send(data);
        }

        final DebugWriter writer = DebugConsole.writer;

        if( writer != null )
            writer.write(text);
    }

    static private DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
    static private DebugSocket socket;
    static private DebugWriter writer;
    /**
     * The partial line that writeChar assembles, shared by all threads.
     */
    static private CharBuffer buffer;
    static private CharBuffer capture;
    /**
     * Per-thread slot holding the IntCounter for the trace indent.
     */
    static private ThreadLocal my_indent;

    static
    {
        DATE_FORMAT.setTimeZone(TimeZone.getDefault());
        buffer = new CharBuffer();
        capture = null;
        my_indent = new ThreadLocal();
    }
}
