package com.sap.xscript.core;

/**
 * Set that stays empty, behind the shared "empty" constants: add throws ImmutableException.
 */
public class EmptySet extends UntypedSet {
    public EmptySet() {
        super(0);
    }

    @Override
    public void add(Object value) {
        Ignore.valueOf_any(value);
        throw ImmutableException.withMessage("EmptySet");
    }
}
