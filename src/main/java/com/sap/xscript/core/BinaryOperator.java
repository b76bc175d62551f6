package com.sap.xscript.core;

public abstract class BinaryOperator
{
    /**
     * Same length and same bytes; two nulls are equal.
     */
    static public boolean equal(byte[] left, byte[] right)
    {
        return java.util.Arrays.equals(left, right);
    }
}
