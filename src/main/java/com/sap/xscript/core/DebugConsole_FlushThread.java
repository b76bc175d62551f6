package com.sap.xscript.core;

/**
 * Daemon thread that flushes the DebugConsole file writer once a second, so lines reach the file
 * without each write flushing. Being a daemon, it does not keep the process alive.
 */
class DebugConsole_FlushThread extends Thread
{
    static private final int INTERVAL = 1000;

    static private DebugConsole_FlushThread started;

    private DebugConsole_FlushThread()
    {
        super("DebugConsole_FlushThread");
        setDaemon(true);
    }

    /**
     * Starts the thread on the first call; later calls do nothing.
     */
    static synchronized void startOnce()
    {
        if( started == null )
        {
            started = new DebugConsole_FlushThread();
            started.start();
        }
    }

    @Override
    public void run()
    {
        while( true )
        {
            try
            {
                Thread.sleep(INTERVAL);
            }
            catch( InterruptedException ex )
            {
                return;
            }

            DebugConsole.flush();
        }
    }
}
