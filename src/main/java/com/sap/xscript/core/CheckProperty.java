package com.sap.xscript.core;

public abstract class CheckProperty {
    /**
     * Returns value, or throws UndefinedException naming the property (e.g. "ListBase.my_list")
     * when it is null.
     */
    public static <T> T isDefined(Object owner, String name, T value) {
        Ignore.valueOf_any(owner);
        if (value == null) {
            throw UndefinedException.withMessage(CharBuffer.append3("Undefined property: ", name, "."));
        }
        return value;
    }
}
