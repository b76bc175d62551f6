package com.sap.xscript.core;

public abstract class ObjectAsAny {
    /**
     * Any non-null value comes back unchanged; null throws CastException.
     */
    public static Object cast(Object value) {
        if (value == null) {
            throw CastException.cannotCast(value, "any");
        }
        return value;
    }
}
