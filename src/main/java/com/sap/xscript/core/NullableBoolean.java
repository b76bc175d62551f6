package com.sap.xscript.core;

/**
 * Helpers for a boolean that may be null, held as a Boolean.
 */
public abstract class NullableBoolean
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public boolean getValue(Boolean value)
    {
        return value.booleanValue();
    }

    /**
     * True only when the value is not null and equals expected, so hasValue(null, false) is false.
     */
    static public boolean hasValue(Boolean value, boolean expected)
    {
        return (value != null) && (value.booleanValue() == expected);
    }

    static public Boolean withValue(boolean value)
    {
        return Boolean.valueOf(value);
    }
}
