/*
 * Gives the decimal text of a long, with a leading minus when negative.
 */
package com.sap.xscript.core;

public abstract class LongFunction
{
    static public String toString(long value)
    {
        return String.valueOf(value);
    }
}
