package com.sap.xscript.core;

abstract public class SystemProcess
{
    /**
     * Ends the whole process with the given status; it does not return.
     */
    static public void exit(int status)
    {
        System.exit(status);
    }
}
