/*
 * Gives the decimal text of an int, with a leading minus when negative.
 */
package com.sap.xscript.core;

public abstract class IntFunction
{
    static public String toString(int value)
    {
        return String.valueOf(value);
    }
}
