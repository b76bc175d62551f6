package com.sap.xscript.core;

/**
 * Map that stays empty, behind the shared "empty" constants: set throws ImmutableException.
 */
public class EmptyMap extends UntypedMap {
    public EmptyMap() {
        super(0);
    }

    @Override
    public void set(Object key, Object value) {
        Ignore.valueOf_any(key);
        Ignore.valueOf_any(value);
        throw ImmutableException.withMessage("EmptyMap");
    }
}
