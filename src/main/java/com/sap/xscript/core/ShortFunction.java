/*
 * Turns a short into its decimal text, e.g. -5 gives "-5".
 */
package com.sap.xscript.core;

public abstract class ShortFunction
{
    static public String toString(short value)
    {
        return String.valueOf(value);
    }
}
