package com.sap.xscript.core;

/**
 * Helpers for a long that may be null, held as a Long.
 */
public abstract class NullableLong
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public long getValue(Long value)
    {
        return value.longValue();
    }

    static public Long withValue(long value)
    {
        return Long.valueOf(value);
    }
}
