package com.sap.xscript.core;

/**
 * Helpers for a byte that may be null, held as a Byte.
 */
public abstract class NullableByte
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public byte getValue(Byte value)
    {
        return value.byteValue();
    }

    static public Byte withValue(byte value)
    {
        return Byte.valueOf(value);
    }
}
