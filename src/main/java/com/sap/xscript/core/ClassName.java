package com.sap.xscript.core;

public abstract class ClassName
{
    /**
     * The full Java class name of the value, e.g. "java.lang.String"; "null" for null.
     */
    static public String of(Object value)
    {
        return value == null ? "null" : value.getClass().getName();
    }
}
