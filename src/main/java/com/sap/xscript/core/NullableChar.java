package com.sap.xscript.core;

/**
 * Helpers for a char that may be null, held as a Character.
 */
public abstract class NullableChar
{
    /**
     * Unboxes the value, which must not be null (null throws NullPointerException).
     */
    static public char getValue(Character value)
    {
        return value.charValue();
    }

    static public Character withValue(char value)
    {
        return Character.valueOf(value);
    }
}
