/*
 * Int versions of absolute value, maximum and minimum, each passing its arguments straight to the
 * matching java.lang.Math method.
 */
package com.sap.xscript.core;

public abstract class IntMath
{
    /**
     * As Math.abs, Integer.MIN_VALUE stays negative.
     */
    static public int abs(int value)
    {
        return Math.abs(value);
    }

    static public int max(int x, int y)
    {
        return Math.max(x, y);
    }

    static public int min(int x, int y)
    {
        return Math.min(x, y);
    }
}
