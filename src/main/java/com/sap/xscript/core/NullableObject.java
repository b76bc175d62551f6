package com.sap.xscript.core;

import java.util.Objects;

/**
 * Helpers for an object reference that may be null.
 */
public abstract class NullableObject
{
    /**
     * Returns the value, which must not be null (null throws NullPointerException).
     */
    static public <T> T getValue(T value)
    {
        return Objects.requireNonNull(value);
    }

    /**
     * True only when the value is not null and equals expected.
     */
    static public boolean hasValue(Object value, Object expected)
    {
        return (value != null) && value.equals(expected);
    }

    /**
     * JSON text of the value: null gives "null", strings and chars are quoted and escaped by
     * StringFunction.toJSON, anything else gives its toString (numbers, booleans, and the
     * untyped lists and maps, whose toString is JSON).
     */
    static public String toJSON(Object value)
    {
        if( value == null )
            return "null";
        if( value instanceof String || value instanceof Character )
            return StringFunction.toJSON(value.toString());
        return value.toString();
    }

    /**
     * A null value gives "null".
     */
    static public String toString(Object value)
    {
        return (value == null) ? "null" : value.toString();
    }
}
