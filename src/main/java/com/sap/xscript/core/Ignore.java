package com.sap.xscript.core;

/**
 * Takes a value and does nothing with it, to mark a parameter or result as deliberately unused.
 */
public abstract class Ignore {
    public static void valueOf_any(Object value) {
    }

    public static void valueOf_boolean(boolean value) {
    }

    public static void valueOf_byte(byte value) {
    }

    public static void valueOf_char(char value) {
    }

    public static void valueOf_int(int value) {
    }

    public static void valueOf_nullableString(String value) {
    }

    public static void valueOf_string(String value) {
    }
}
