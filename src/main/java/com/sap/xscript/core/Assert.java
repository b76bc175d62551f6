package com.sap.xscript.core;

public abstract class Assert {
    /**
     * location names the checked source line, e.g. "CalendarTypes.xs:640:9"; it becomes the
     * message of the UsageException thrown when the condition is false.
     */
    public static void isTrue(boolean condition, String location) {
        if (!condition) {
            throw UsageException.withMessage(CharBuffer.append2("Assertion failed: ", location));
        }
    }
}
