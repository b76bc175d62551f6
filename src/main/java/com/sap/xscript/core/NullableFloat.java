package com.sap.xscript.core;

/**
 * Helpers for a float that may be null, held as a Float.
 */
public abstract class NullableFloat
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public float getValue(Float value)
    {
        return value.floatValue();
    }

    static public Float withValue(float value)
    {
        return Float.valueOf(value);
    }
}
