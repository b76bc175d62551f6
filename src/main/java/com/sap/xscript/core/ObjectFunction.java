package com.sap.xscript.core;

public abstract class ObjectFunction
{
    /**
     * The value must not be null; see NullableObject.toString for one that may be.
     */
    static public String toString(Object value)
    {
        return value.toString();
    }
}
