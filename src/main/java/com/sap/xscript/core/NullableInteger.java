package com.sap.xscript.core;

import java.math.BigInteger;
import java.util.Objects;

/**
 * Helpers for a BigInteger that may be null.
 */
public abstract class NullableInteger
{
    /**
     * Returns the value, which must not be null (null throws NullPointerException).
     */
    static public BigInteger getValue(BigInteger value)
    {
        return Objects.requireNonNull(value);
    }

    static public BigInteger withValue(BigInteger value)
    {
        return value;
    }
}
