package com.sap.xscript.core;

/**
 * Helpers for a short that may be null, held as a Short.
 */
public abstract class NullableShort
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public short getValue(Short value)
    {
        return value.shortValue();
    }

    static public Short withValue(short value)
    {
        return Short.valueOf(value);
    }
}
