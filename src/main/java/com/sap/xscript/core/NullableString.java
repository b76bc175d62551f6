package com.sap.xscript.core;

import java.util.Objects;

/**
 * Helpers for a string that may be null.
 */
public abstract class NullableString
{
    /**
     * Two nulls are equal; a null and a non-null are not.
     */
    static public boolean equal(String left, String right)
    {
        return Objects.equals(left, right);
    }

    /**
     * Returns the value, which must not be null (null throws NullPointerException).
     */
    static public String getValue(String value)
    {
        return Objects.requireNonNull(value);
    }

    /**
     * True only when the value is not null and equals expected.
     */
    static public boolean hasValue(String value, String expected)
    {
        return (value != null) && value.equals(expected);
    }

    /**
     * The length of the value, or defaultLength when the value is null.
     */
    static public int lengthWithDefault(String value, int defaultLength)
    {
        return (value == null) ? defaultLength : value.length();
    }

    static public boolean notEqual(String left, String right)
    {
        return !equal(left, right);
    }
}
