package com.sap.xscript.core;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * UTF-8 log file for DebugConsole. write adds the line end; output is buffered until flush or
 * close. Methods are synchronized because the flush thread calls flush while other threads write
 * or close; after close, write and flush do nothing. I/O failures throw RuntimeIOException.
 */
class DebugWriter
{
    private Writer output;

    private DebugWriter(String path, boolean append)
    {
        try
        {
            output = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, append), StandardCharsets.UTF_8));
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
    }

    /**
     * Keeps what the file holds and writes after it; a missing file is created.
     */
    static DebugWriter append(String path)
    {
        return new DebugWriter(path, true);
    }

    /**
     * Creates the file, or empties it if it exists.
     */
    static DebugWriter open(String path)
    {
        return new DebugWriter(path, false);
    }

    synchronized void close()
    {
        if( output == null )
            return;

        try
        {
            output.close();
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
        finally
        {
            output = null;
        }
    }

    synchronized void flush()
    {
        if( output == null )
            return;

        try
        {
            output.flush();
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
    }

    synchronized void write(String line)
    {
        if( output == null )
            return;

        try
        {
            output.write(line);
            output.write('\n');
        }
        catch( IOException ex )
        {
            throw new RuntimeIOException(ex);
        }
    }
}
