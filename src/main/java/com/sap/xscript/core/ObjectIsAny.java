package com.sap.xscript.core;

public abstract class ObjectIsAny {
    /**
     * True for every value except null, matching what ObjectAsAny.cast accepts.
     */
    public static boolean check(Object value) {
        return value != null;
    }
}
