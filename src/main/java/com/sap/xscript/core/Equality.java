package com.sap.xscript.core;

/**
 * Tells whether two items are equal. UntypedList.indexOf and lastIndexOf use it.
 */
public abstract class Equality {
    public abstract boolean equal(Object left, Object right);
}
