package com.sap.xscript.core;

/**
 * Helpers for a double that may be null, held as a Double.
 */
public abstract class NullableDouble
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public double getValue(Double value)
    {
        return value.doubleValue();
    }

    static public Double withValue(double value)
    {
        return Double.valueOf(value);
    }
}
