package com.sap.xscript.core;

/**
 * Helpers for an int that may be null, held as an Integer.
 */
public abstract class NullableInt
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public int getValue(Integer value)
    {
        return value.intValue();
    }

    static public Integer withValue(int value)
    {
        return Integer.valueOf(value);
    }
}
