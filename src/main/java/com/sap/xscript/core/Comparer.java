package com.sap.xscript.core;

/**
 * Orders two items: a negative result means left comes first, zero means equal, positive means
 * right comes first. UntypedList.sort and sortWith use it.
 */
public abstract class Comparer {
    public abstract int compare(Object left, Object right);
}
