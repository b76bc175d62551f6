package com.sap.xscript.core;

public abstract class FloatFunction
{
    /**
     * The shortest text that reads back as the same float (Float.toString), e.g. "1.5", "1.0E10",
     * "NaN", "Infinity"; SchemaFormat.parseFloat reads all of them.
     */
    static public String toString(float value)
    {
        return Float.toString(value);
    }
}
