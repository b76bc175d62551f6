package com.sap.xscript.core;

public abstract class BinaryConstant
{
    /**
     * A shared empty array; having no elements, it can never be changed.
     */
    static public final byte[] empty = new byte[0];
}
