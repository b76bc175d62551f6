package com.sap.xscript.core;

public abstract class ByteFunction
{
    static public String toString(byte value)
    {
        return String.valueOf(value);
    }

    /**
     * The byte read as 0 to 255, e.g. (byte) -1 gives 255.
     */
    static public int toUnsigned(byte value)
    {
        return value & 0xFF;
    }
}
