package com.sap.xscript.core;

public abstract class AnyAsObject {
    /**
     * Any non-null value is an object and comes back unchanged; null throws CastException.
     */
    public static Object cast(Object value) {
        if (value == null) {
            throw CastException.cannotCast(value, "object");
        }
        return value;
    }
}
