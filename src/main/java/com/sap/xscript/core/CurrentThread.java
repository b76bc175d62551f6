/*
 * Reports the name of the thread that is running the call.
 */
package com.sap.xscript.core;

abstract public class CurrentThread
{
    static public String getName()
    {
        return Thread.currentThread().getName();
    }
}
