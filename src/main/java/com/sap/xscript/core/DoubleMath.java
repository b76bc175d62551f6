package com.sap.xscript.core;

public abstract class DoubleMath
{
    /**
     * Rounds to the nearest whole number, halves toward positive infinity (2.5 gives 3.0, -2.5
     * gives -2.0).
     */
    static public double round(double value)
    {
        return Math.floor(value + 0.5);
    }
}
