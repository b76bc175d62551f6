/*
 * Supplies the shared empty array in place of a null byte array.
 */
package com.sap.xscript.core;

public abstract class BinaryDefault
{
    static public byte[] emptyIfNull(byte[] value)
    {
        return value == null ? BinaryConstant.empty : value;
    }
}
