package com.sap.xscript.core;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Helpers for a BigDecimal that may be null.
 */
public abstract class NullableDecimal
{
    /**
     * Returns the value, which must not be null (null throws NullPointerException).
     */
    static public BigDecimal getValue(BigDecimal value)
    {
        return Objects.requireNonNull(value);
    }

    static public BigDecimal withValue(BigDecimal value)
    {
        return value;
    }
}
