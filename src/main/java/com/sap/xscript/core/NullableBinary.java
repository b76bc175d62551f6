package com.sap.xscript.core;

import java.util.Objects;

/**
 * Helpers for a byte array that may be null.
 */
public abstract class NullableBinary
{
    /**
     * Returns the value, which must not be null (null throws NullPointerException).
     */
    static public byte[] getValue(byte[] value)
    {
        return Objects.requireNonNull(value);
    }
}
